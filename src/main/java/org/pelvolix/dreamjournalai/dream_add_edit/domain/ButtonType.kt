/*
 * Describes each generate button: its label, its icon, the AI sub-page it scrolls to, and a
 * factory for the event that toggles its tool's pop-up. The pageIndex values 0 to 5 follow the
 * AIPageType order, so each button lands on its own tool's page.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.domain

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Brush
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material.icons.filled.SentimentSatisfied
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The generate buttons under the dream's text: each scrolls the AI page to its tool's page
 * (pageIndex) and opens that tool's pop-up (eventCreator(true)).
 */
enum class ButtonType(
    val title: String,
    val icon: ImageVector,
    val pageIndex: Int,
    val eventCreator: (Boolean) -> AddEditDreamEvent
) {
    /**
     * For example, PAINTER.eventCreator(true) yields ToggleDreamImageGenerationPopUpState(true)
     * and scrolls to page 0. Passing false gives the closing event. The indices are written out
     * rather than taken from the ordinal, so reordering the constants does not change them.
     */
    PAINTER("Paint Dream", Icons.Default.Brush, 0, { AddEditDreamEvent.ToggleDreamImageGenerationPopUpState(it) }),
    INTERPRETATION("Interpret Dream", Icons.Default.Psychology, 1, { AddEditDreamEvent.ToggleDreamInterpretationPopUpState(it) }),
    ADVICE("Get Advice", Icons.Default.Lightbulb, 2, { AddEditDreamEvent.ToggleDreamAdvicePopUpState(it) }),
    QUESTION("Ask Question", Icons.AutoMirrored.Filled.Help, 3, { AddEditDreamEvent.ToggleDreamQuestionPopUpState(it) }),
    STORY("Write Story", Icons.AutoMirrored.Filled.MenuBook, 4, { AddEditDreamEvent.ToggleDreamStoryPopUpState(it) }),
    /**
     * MOOD goes to page 5, the last AI page, and toggles the mood pop-up.
     */
    MOOD("Analyze Mood", Icons.Default.SentimentSatisfied, 5, { AddEditDreamEvent.ToggleDreamMoodPopUpState(it) })
}
