package org.pelvolix.dreamjournalai.dream_journal_list.domain.util

/**
 * The order GetDreams sorts the journal in.
 */
sealed class OrderType {
    sealed class Date : OrderType() {
        /**
         * Holds no state, so every instance behaves alike.
         */
        data object Default : Date()
        data object Oldest : Date()
        data object Latest : Date()
    }
}
