/*
 * Fills the password field's trailing slot with a text button that calls forgotPassword when
 * tapped.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

// Trailing "forgot password" button, shown only in the login layout.
internal class PasswordFieldTextButtonLambda(
    private val forgotPassword: () -> Unit,
    private val isLoginLayout: Boolean,
) {
    @Composable
    operator fun invoke() {
        // When isLoginLayout is false nothing is emitted, so the trailing slot stays empty.
        if (isLoginLayout) {
            TextButton(onClick = { forgotPassword() }) {
                Text(text = "Forgot Password?")
            }
        }
    }
}
