/*
 * Prints a marker, then passes the error's message to showErrorMessage, using an empty string when
 * the message is null.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import org.pelvolix.dreamjournalai.core.Resource

fun showResetEmailError(
    showErrorMessage: (String) -> Unit,
    sendPasswordResetEmailResponse: Resource.Error<*>
) {
    println("Error")
    showErrorMessage(sendPasswordResetEmailResponse.message ?: "")
}
