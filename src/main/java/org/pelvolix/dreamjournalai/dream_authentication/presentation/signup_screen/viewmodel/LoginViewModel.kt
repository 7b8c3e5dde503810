/*
 * Runs login, password reset, Google sign-in, sign-out and account deletion by turning each
 * LoginEvent into a repository call and a new copy of one LoginViewModelState flow. Construction
 * first reads the current user flags, then starts collecting the repository's auth-state flow,
 * which reapplies those flags on every change. Slow calls run in viewModelScope, and errors reach
 * the user only as snackbars on the host state kept inside that state.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.core.Resource
import org.pelvolix.dreamjournalai.dream_authentication.data.repository.AuthRepositoryImpl
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.SignInLogInErrorLambda
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.showResetEmailError
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent

class LoginViewModel(
    private val repo: AuthRepositoryImpl,
) : ViewModel() {

    private val _state = MutableStateFlow(LoginViewModelState())
    val state = _state.asStateFlow()

    init {
        refreshUser()
        // Each BeginAuthStateListener launches another collector that lives until the view model
        // is cleared; this one starts right after the flags are first read.
        onEvent(LoginEvent.BeginAuthStateListener)
    }

    fun onEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.EnteredLoginEmail -> _state.update { it.copy(loginEmail = event.email) }
            is LoginEvent.EnteredLoginPassword -> _state.update { it.copy(loginPassword = event.password) }
            is LoginEvent.EnteredForgotPasswordEmail ->
                _state.update { it.copy(forgotPasswordEmail = event.email, isPasswordResetEmailSent = null) }
            is LoginEvent.ToggleLoading -> _state.update { it.copy(isLoading = event.isLoading) }
            is LoginEvent.LoginWithEmailAndPassword -> viewModelScope.launch {
                _state.update { it.copy(isLoading = true) }
                val result = repo.signInWithEmailAndPassword(event.email, event.password)
                // isLoading is cleared whether the call succeeds or returns Resource.Error, and
                // the user flags are read again before any error is shown.
                _state.update { it.copy(isLoading = false) }
                refreshUser()
                if (result is Resource.Error) {
                    SignInLogInErrorLambda(result, ::showSnackbar).invoke(this)
                }
            }

            is LoginEvent.SendPasswordResetEmail -> viewModelScope.launch {
                val result = repo.sendPasswordResetEmail(event.email)
                // A failed reset leaves isPasswordResetEmailSent unchanged;
                // EnteredForgotPasswordEmail resets it to null, so typing a new address clears an
                // earlier success.
                if (result is Resource.Error) {
                    showResetEmailError(::showSnackbar, result)
                } else {
                    _state.update { it.copy(isPasswordResetEmailSent = true) }
                }
            }

            is LoginEvent.SignInWithGoogle -> viewModelScope.launch {
                val result = repo.signInWithGoogle(event.googleCredential)
                refreshUser()
                if (result is Resource.Error) {
                    SignInLogInErrorLambda(result, ::showSnackbar).invoke(this)
                }
            }

            is LoginEvent.SignOut -> {
                repo.signOut()
                refreshUser()
                // Set after refreshUser, which would clear it while a signed-in or anonymous user
                // remains; this branch runs directly, not in a coroutine.
                _state.update { it.copy(isLoggedOut = true) }
            }

            is LoginEvent.RevokeAccess -> viewModelScope.launch {
                _state.update { it.copy(isLoading = true) }
                val result = repo.revokeAccess(event.password)
                _state.update { it.copy(isLoading = false) }
                if (result is Resource.Error) {
                    showSnackbar(result.message ?: "")
                } else {
                    refreshUser()
                    // Set after refreshUser for the same reason as isLoggedOut in SignOut.
                    _state.update { it.copy(isAccountDeleted = true) }
                }
            }

            // Every sign-in or sign-out, by this or another view model, refreshes the user flags.
            is LoginEvent.BeginAuthStateListener -> viewModelScope.launch {
                repo.getAuthState(viewModelScope).collect { refreshUser() }
            }

            is LoginEvent.RefreshUser -> refreshUser()
        }
    }

    /**
     * Copies the three user flags from the repository, then clears isLoggedOut and
     * isAccountDeleted only if a user is signed in or anonymous; with nobody signed in, those two
     * flags keep their last values.
     */
    private fun refreshUser() {
        _state.update {
            it.copy(
                isLoggedIn = repo.isLoggedIn,
                isEmailVerified = repo.isEmailVerified,
                isUserAnonymous = repo.isUserAnonymous
            )
        }
        if (repo.isLoggedIn || repo.isUserAnonymous) {
            _state.update { it.copy(isLoggedOut = false, isAccountDeleted = false) }
        }
    }

    private fun showSnackbar(message: String) {
        // SnackbarHostState.showSnackbar suspends until the snackbar is dismissed, so it runs in
        // its own coroutine and callers never wait on it.
        viewModelScope.launch {
            _state.value.snackBarHostState.value.showSnackbar(message)
        }
    }
}
