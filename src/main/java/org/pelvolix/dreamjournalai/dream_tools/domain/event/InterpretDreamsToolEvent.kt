package org.pelvolix.dreamjournalai.dream_tools.domain.event

import android.app.Activity
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.model.MassInterpretation

/**
 * Events of the mass interpretation tool, handled by InterpretDreamsViewModel.
 */
sealed class InterpretDreamsToolEvent {
    data object GetDreams : InterpretDreamsToolEvent()

    data class ToggleBottomMassInterpretationSheetState(val state: Boolean) : InterpretDreamsToolEvent()

    data class ChooseMassInterpretation(val massInterpretation: MassInterpretation) : InterpretDreamsToolEvent()

    data object GetMassInterpretations : InterpretDreamsToolEvent()

    /**
     * Interprets the chosen dreams together. withTokenSpend pays with dream tokens; otherwise a
     * rewarded ad is shown over activity first. onMainScreenEvent gives the drawer and bottom bar
     * back when the request ends.
     */
    data class InterpretDreams(
        val activity: Activity,
        val launchInterstitialAdEvery: Int,
        val onMainScreenEvent: (MainScreenEvent) -> Unit,
        val withTokenSpend: Boolean = true,
        val directions: String = "",
        val isPublic: Boolean = false
    ) : InterpretDreamsToolEvent()

    data class ToggleDreamToInterpretationList(val dream: Dream) : InterpretDreamsToolEvent()

    data class ToggleBottomDeleteCancelSheetState(val state: Boolean) : InterpretDreamsToolEvent()

    data class DeleteMassInterpretation(val massInterpretation: MassInterpretation) : InterpretDreamsToolEvent()

    // Undo of a deletion: stores the interpretation again under its own id.
    data class RestoreMassInterpretation(val massInterpretation: MassInterpretation) : InterpretDreamsToolEvent()

    data object GetDreamTokens : InterpretDreamsToolEvent()

    data class UpdateModel(val model: String) : InterpretDreamsToolEvent()

    // Opens or closes the box of chosen dream chips.
    data object OnCLickDreamChip : InterpretDreamsToolEvent()

    data object OnChosenDreamsListCleared : InterpretDreamsToolEvent()

    // Shows the dreams of date ("MMM d, yyyy") from their first page; null shows the dates again.
    data class OnClickDateSelect(val date: String?) : InterpretDreamsToolEvent()

    // The page sends it for a tapped dream; the screen checks the 15-dream limit first.
    data class OnSelectDream(val dream: Dream) : InterpretDreamsToolEvent()

    // The screen opens the dream in the editor.
    data class OnEditDream(val dreamId: String?) : InterpretDreamsToolEvent()

    data class OnDeleteDream(val dream: Dream) : InterpretDreamsToolEvent()

    data object OnGetPreviousPageDreams : InterpretDreamsToolEvent()

    data object OnGetNextPageDreams : InterpretDreamsToolEvent()
}
