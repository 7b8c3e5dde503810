package org.pelvolix.dreamjournalai.dream_tools.domain

/**
 * The pages of the mass interpretation tool; each reads as its tab's title.
 */
enum class MassInterpretationTabs(private val title: String) {
    SELECT_DREAMS("Select Dreams"),
    INTERPRETATION("Interpretation"),
    HISTORY("History");

    override fun toString(): String = title
}
