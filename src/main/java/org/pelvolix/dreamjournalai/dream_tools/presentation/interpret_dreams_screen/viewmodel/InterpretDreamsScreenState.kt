package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel

import androidx.compose.runtime.mutableStateListOf
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components.datedDreams
import org.pelvolix.dreamjournalai.dream_tools.domain.model.MassInterpretation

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
    val bottomDeleteCancelSheetVisible: Boolean = false,
    val dreamBoxIsExpanded: Boolean = false,
    // The date ("MMM d, yyyy") whose dreams the select page shows; null shows the dates.
    val currentSelectedDateState: String? = null,
    // Counts from 1.
    val currentDreamPage: Int = 1
) {
    private val dreamsByDate by lazy { datedDreams(dreams) }

    // The dates that have dreams, newest first.
    val availableDreamDates: List<String> by lazy { dreamsByDate.keys.filterNotNull() }

    // The current page of the selected date's dreams.
    val dreamsAtCurrentSelectedDate: List<Dream> by lazy {
        dreamsByDate[currentSelectedDateState].orEmpty()
            .drop((currentDreamPage - 1) * DREAMS_PER_PAGE)
            .take(DREAMS_PER_PAGE)
    }

    companion object {
        // Dreams of a date on one page of the select page.
        const val DREAMS_PER_PAGE = 10

        // "Standard AI" and "Advanced AI".
        const val STANDARD_MODEL = "gpt-4o-mini"
        const val ADVANCED_MODEL = "gpt-4o"

        // Dream tokens one interpretation costs.
        const val INTERPRETATION_COST = 2
    }
}
