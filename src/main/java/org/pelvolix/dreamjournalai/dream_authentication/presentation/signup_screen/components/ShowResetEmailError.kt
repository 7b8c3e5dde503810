package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import org.pelvolix.dreamjournalai.core.Resource

fun showResetEmailError(
    showErrorMessage: (String) -> Unit,
    sendPasswordResetEmailResponse: Resource<*>
) {
    println("Error")
    // Caller must pass a Resource.Error; any other Resource makes this cast throw.
    showErrorMessage((sendPasswordResetEmailResponse as Resource.Error<*>).message ?: "")
}
