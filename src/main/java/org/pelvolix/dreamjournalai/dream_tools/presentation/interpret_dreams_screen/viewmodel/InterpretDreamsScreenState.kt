package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel

import androidx.compose.runtime.mutableStateListOf
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.model.MassInterpretation

// The screen's pages send the tool events under this name.
typealias InterpretDreamsScreenEvent = InterpretDreamsToolEvent

/**
 * chosenDreams is the list ToggleDreamToInterpretationList keeps; it changes in place.
 */
data class InterpretDreamsScreenState(
    val dreams: List<Dream> = emptyList(),
    val chosenDreams: MutableList<Dream> = mutableStateListOf(),
    val massInterpretations: List<MassInterpretation> = emptyList(),
    val chosenMassInterpretation: MassInterpretation = MassInterpretation(),
    val dreamTokens: Int = 0,
    val model: String = STANDARD_MODEL,
    val isLoading: Boolean = false,
    val isDreamsLoading: Boolean = false,
    val isMassInterpretationsLoading: Boolean = false,
    val massInterpretationSheetVisible: Boolean = false,
    val bottomDeleteCancelSheetVisible: Boolean = false
) {
    companion object {
        // "Standard AI" and "Advanced AI".
        const val STANDARD_MODEL = "gpt-4o-mini"
        const val ADVANCED_MODEL = "gpt-4o"

        // Dream tokens one interpretation costs.
        const val INTERPRETATION_COST = 2
    }
}
