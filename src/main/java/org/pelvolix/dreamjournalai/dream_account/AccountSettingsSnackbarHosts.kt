/*
 * Composes two snackbar hosts, one for the signup state and one for the login state, so messages
 * from either view model can appear. Each host state is read from its holder's value when invoke
 * runs.
 */
package org.pelvolix.dreamjournalai.dream_account

import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable

import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModelState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.SignupViewModelState

class AccountSettingsSnackbarHosts(
    private val signupViewModelState: SignupViewModelState,
    private val loginViewModelState: LoginViewModelState
) {
    @Composable
    operator fun invoke() {
        SnackbarHost(hostState = signupViewModelState.snackBarHostState.value)
        SnackbarHost(hostState = loginViewModelState.snackBarHostState.value)
    }
}
