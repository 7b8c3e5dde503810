package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.runtime.Composable
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModelState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.ForgotPasswordLayout
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.LogIn

/**
 * Picks the layout by number and passes each the same state and callback. Any id other than 0 or
 * 1 shows ForgotPasswordLayout.
 */
private class LayoutContent(
    private val loginViewModelState: LoginViewModelState,
    private val onLoginEvent: (Any) -> Unit,
    private val layout: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (layout) {
            0 -> LogoutDeleteLayout(loginViewModelState, onLoginEvent)
            1 -> LogIn(loginViewModelState, onLoginEvent)
            else -> ForgotPasswordLayout(loginViewModelState, onLoginEvent)
        }
    }
}
