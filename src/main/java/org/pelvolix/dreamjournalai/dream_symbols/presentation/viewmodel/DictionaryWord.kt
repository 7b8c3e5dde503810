package org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel

/**
 * A dream dictionary entry. A locked word costs [cost] dream tokens to unlock.
 */
data class DictionaryWord(
    @JvmField val word: String,
    val definition: String,
    val isUnlocked: Boolean,
    val cost: Int
)
