/*
 * Navigates back and then shows the reset message, but only when the flag is true. False or null
 * does nothing.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

fun handleResetEmailSent(
    isPasswordResetEmailSent: Boolean?,
    navigateBack: () -> Unit,
    showResetPasswordMessage: () -> Unit
) {
    if (isPasswordResetEmailSent == true) {
        navigateBack()
        showResetPasswordMessage()
    }
}
