/*
 * Immutable snapshot of store screen billing loading, anonymity and token balance.
 */
package org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.viewmodel

data class StoreScreenViewModelState(
    val isBillingClientLoading: Boolean,
    val isUserAnonymous: Boolean,
    val dreamTokens: Int
)
