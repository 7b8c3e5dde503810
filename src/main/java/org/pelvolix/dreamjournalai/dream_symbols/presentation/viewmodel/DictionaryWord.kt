package org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel

/**
 * A word of the dream dictionary. cost is its price in dream tokens; an unlocked word costs 0.
 */
data class DictionaryWord(
    @JvmField val word: String,
    val definition: String,
    val isUnlocked: Boolean,
    val cost: Int
)
