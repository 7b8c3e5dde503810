/*
 * Holds the six values PasswordField takes, so invoke can call PasswordField again without
 * parameters.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

// Runs PasswordField again with the arguments it was first given.
internal class PasswordFieldRestart(
    private val isLoginLayout: Boolean,
    private val password: String,
    private val onValueChange: (String) -> Unit,
    private val forgotPassword: () -> Unit,
    private val modifier: Modifier,
    private val passwordIsVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The arguments follow PasswordField's positional order, which differs from the order of
        // this constructor's parameters.
        PasswordField(isLoginLayout, password, onValueChange, forgotPassword, modifier, passwordIsVisible)
    }
}
