/*
 * Turns a raw value from a UI control into what a callback expects. kind picks one of thirty
 * branches; each casts value and either passes it straight on or wraps it in an add/edit, login,
 * signup or notification event. The callback's own result is thrown away, and invoke returns Unit
 * whenever it does not throw.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages

import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent

/**
 * Adapts a one-argument callback. value must match the type that the chosen kind casts to, or a
 * ClassCastException is thrown.
 */
class ValueEventCallback(
    private val kind: Int,
    private val callback: (Any?) -> Any?
) : (Any?) -> Any? {
    // kind selects which value or event is passed on to the callback
    override fun invoke(value: Any?): Any? {
        // Any kind outside 0..28 reaches the else branch, which expects a
        // ClosedFloatingPointRange<Float>. Ids without an event type forward value unchanged after
        // the cast.
        when (kind) {
            // value must be a java.time.LocalDate, and it arrives wrapped in ChangeDreamDate, so
            // this callback must accept add/edit events.
            0 -> callback(AddEditDreamEvent.ChangeDreamDate(value as java.time.LocalDate))
            // Kinds 1, 24 and 25 pass LoginEvent values through unchanged, as 2 and 26 do with
            // SignupEvent; kinds 19 to 23 instead build the event from a String.
            1 -> callback(value as org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent)
            2 -> callback(value as org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent)
            // Kinds 3 to 7, 9, 10 and 12 share this body, a cast to Int forwarded as is, so a
            // boxed Long or Float throws here.
            3 -> callback(value as Int)
            4 -> callback(value as Int)
            5 -> callback(value as Int)
            6 -> callback(value as Int)
            7 -> callback(value as Int)
            8 -> callback(AddEditDreamEvent.ChangeQuestionOfDream(value as kotlin.String))
            9 -> callback(value as Int)
            10 -> callback(value as Int)
            11 -> callback(value as kotlin.String)
            12 -> callback(value as Int)
            13 -> callback(AddEditDreamEvent.ChangeLucidity(value as Int))
            14 -> callback(AddEditDreamEvent.ChangeVividness(value as Int))
            15 -> callback(AddEditDreamEvent.ChangeMood(value as Int))
            // The Float is truncated toward zero, so 2.9f forwards 2 and -0.5f forwards 0.
            16 -> callback((value as Float).toInt())
            17 -> callback(value as kotlin.String)
            18 -> callback(value as kotlin.String)
            19 -> callback(LoginEvent.EnteredLoginEmail(value as kotlin.String))
            20 -> callback(SignupEvent.EnteredSignUpEmail(value as kotlin.String))
            21 -> callback(SignupEvent.EnteredSignUpPassword(value as kotlin.String))
            22 -> callback(LoginEvent.EnteredLoginPassword(value as kotlin.String))
            23 -> callback(LoginEvent.EnteredForgotPasswordEmail(value as kotlin.String))
            24 -> callback(value as org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent)
            25 -> callback(value as org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent)
            26 -> callback(value as org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent)
            27 -> callback(value as org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent)
            // This truncates as kind 16 does and then wraps the result: 3.7f becomes
            // ChangeLucidityFrequency(3).
            28 -> callback(NotificationEvent.ChangeLucidityFrequency((value as Float).toInt()))
            else -> callback(NotificationEvent.SetTimeRange(value as ClosedFloatingPointRange<Float>))
        }
        return Unit
    }
}
