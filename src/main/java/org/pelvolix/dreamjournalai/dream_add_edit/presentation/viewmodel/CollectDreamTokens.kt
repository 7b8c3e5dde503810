package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

/**
 * Function to collect the dream tokens.
 * It listens to the dream tokens from the authentication repository.
 */
internal suspend fun AddEditDreamViewModel.collectDreamTokens(){
    // Collect the dream tokens
    authRepository.addDreamTokensFlowListener().collect(
        dreamTokenCollector()
    )
}
