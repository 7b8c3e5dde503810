/*
 * Turns a numeric action id into a click handler that sends a fixed event or route to one shared
 * callback. Each invoke reads only the id given at construction, so the same instance sends the
 * same thing on every click. Most ids send one event, and id 19 sends two. Ids with no branch of
 * their own fall through to the random-dream event, so a wrong id still sends something.
 */
package org.pelvolix.dreamjournalai.dream_account.components

import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent
import org.pelvolix.dreamjournalai.dream_favorites.domain.FavoriteEvent
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamListEvent
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_nightmares.domain.NightmareEvent
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.event.RandomToolEvent
import org.pelvolix.dreamjournalai.navigation.Screens

/**
 * Runs one fixed click action chosen by action, so callers pass a plain function instead of
 * building the event themselves. onEvent takes Any because ids 21 and 24 send a route string, not
 * an event.
 */
private class ClickEventAction(
    private val action: Int,
    private val onEvent: (Any) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Negative or out-of-range ids, such as 25 or -1, reach the else branch and request a
        // random dream.
        when (action) {
            0 -> onEvent.invoke(LoginEvent.SignOut)
            1 -> onEvent.invoke(LoginEvent.RevokeAccess())
            2 -> onEvent.invoke(AddEditDreamEvent.ToggleDialogState(false))
            3 -> onEvent.invoke(AddEditDreamEvent.ToggleDreamMoodPopUpState(false))
            4 -> onEvent.invoke(AddEditDreamEvent.ToggleDreamAdvicePopUpState(false))
            5 -> onEvent.invoke(AddEditDreamEvent.ToggleDreamImageGenerationPopUpState(false))
            6 -> onEvent.invoke(AddEditDreamEvent.ToggleDreamInterpretationPopUpState(false))
            7 -> onEvent.invoke(AddEditDreamEvent.ToggleDreamQuestionPopUpState(false))
            8 -> onEvent.invoke(AddEditDreamEvent.ToggleDreamStoryPopUpState(false))
            // Ids 9 and 10 send the same argument-free toggle, so each click flips the sheet
            // rather than forcing it closed like the false-valued toggles.
            9 -> onEvent.invoke(AddEditDreamEvent.ToggleBottomSheetState())
            10 -> onEvent.invoke(AddEditDreamEvent.ToggleBottomSheetState())
            11 -> onEvent.invoke(FavoriteEvent.ToggleBottomDeleteCancelSheetState(false))
            12 -> onEvent.invoke(MainScreenEvent.ShowSnackBar("Image flagged successfully"))
            13 -> onEvent.invoke(DreamListEvent.ToggleBottomDeleteCancelSheetState(false))
            14 -> onEvent.invoke(NightmareEvent.ToggleBottomDeleteCancelSheetState(false))
            15 -> onEvent.invoke(NotificationEvent.ToggleTimePickerForJournalReminder())
            // Ids 16 and 17 send the same scheduling event, so either id schedules the lucidity
            // notification.
            16 -> onEvent.invoke(NotificationEvent.ScheduleLucidityNotification)
            17 -> onEvent.invoke(NotificationEvent.ScheduleLucidityNotification)
            18 -> onEvent.invoke(SignupEvent.AnonymousSignIn)
            // The also block runs after the first call returns, so search-change listening is
            // requested before searching is set to true.
            19 ->  onEvent(SymbolEvent.ListenForSearchChange).also {
                onEvent(SymbolEvent.SetSearchingState(true))
            }
            20 -> onEvent.invoke(SymbolEvent.SetSearchingState(false))
            // Ids 21 and 24 pass a plain route String, so the callback must accept a String as
            // well as event types.
            21 -> onEvent.invoke(Screens.AnalyzeMultipleDreams.route)
            22 -> onEvent.invoke(InterpretDreamsToolEvent.ToggleBottomDeleteCancelSheetState(false))
            23 -> onEvent.invoke(InterpretDreamsToolEvent.ToggleBottomMassInterpretationSheetState(false))
            24 -> onEvent.invoke(Screens.PaintDreamWorld.route)
            else -> onEvent.invoke(RandomToolEvent.GetRandomDream)
        }
    }

}
