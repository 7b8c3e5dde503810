package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages

import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent

/**
 * Adapts a one-argument callback. p1 must match the type that the chosen classId casts to, or a
 * ClassCastException is thrown.
 */
class InfoPageLambda0(
    private val classId: Int,
    private val callback: (Any?) -> Any?
) : (Any?) -> Any? {
    // classId selects which value or event is passed on to the callback
    override fun invoke(p1: Any?): Any? {
        // Any classId outside 0..28 reaches the else branch, which expects a
        // ClosedFloatingPointRange<Float>. Ids without an event type forward p1 unchanged after
        // the cast.
        when (classId) {
            0 -> callback(AddEditDreamEvent.ChangeDreamDate(p1 as java.time.LocalDate))
            1 -> callback(p1 as org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent)
            2 -> callback(p1 as org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent)
            3 -> callback(p1 as Int)
            4 -> callback(p1 as Int)
            5 -> callback(p1 as Int)
            6 -> callback(p1 as Int)
            7 -> callback(p1 as Int)
            8 -> callback(AddEditDreamEvent.ChangeQuestionOfDream(p1 as kotlin.String))
            9 -> callback(p1 as Int)
            10 -> callback(p1 as Int)
            11 -> callback(p1 as kotlin.String)
            12 -> callback(p1 as Int)
            13 -> callback(AddEditDreamEvent.ChangeLucidity(p1 as Int))
            14 -> callback(AddEditDreamEvent.ChangeVividness(p1 as Int))
            15 -> callback(AddEditDreamEvent.ChangeMood(p1 as Int))
            // Float to Int truncates toward zero, so 3.9f gives 3 and -0.5f gives 0.
            16 -> callback((p1 as Float).toInt())
            17 -> callback(p1 as kotlin.String)
            18 -> callback(p1 as kotlin.String)
            19 -> callback(LoginEvent.EnteredLoginEmail(p1 as kotlin.String))
            20 -> callback(SignupEvent.EnteredSignUpEmail(p1 as kotlin.String))
            21 -> callback(SignupEvent.EnteredSignUpPassword(p1 as kotlin.String))
            22 -> callback(LoginEvent.EnteredLoginPassword(p1 as kotlin.String))
            23 -> callback(LoginEvent.EnteredForgotPasswordEmail(p1 as kotlin.String))
            24 -> callback(p1 as org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent)
            25 -> callback(p1 as org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent)
            26 -> callback(p1 as org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent)
            27 -> callback(p1 as org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent)
            // The frequency is truncated the same way, so 2.7f becomes 2.
            28 -> callback(NotificationEvent.ChangeLucidityFrequency((p1 as Float).toInt()))
            else -> callback(NotificationEvent.SetTimeRange(p1 as ClosedFloatingPointRange<Float>))
        }
        // The callback's result is dropped, so the caller always receives Unit.
        return Unit
    }
}
