/*
 * Checks sign-up input and runs email sign-up or anonymous sign-in through the repository,
 * publishing input, loading and the outcome on one SignupViewModelState flow. Both paths go
 * through authenticate, which wraps the call in isLoading and reports an error or a success text
 * as a snackbar.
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
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent

class SignupViewModel(
    private val repo: AuthRepositoryImpl,
) : ViewModel() {

    private val _state = MutableStateFlow(SignupViewModelState())
    val state = _state.asStateFlow()

    fun onEvent(event: SignupEvent) {
        when (event) {
            is SignupEvent.EnteredSignUpEmail -> _state.update { it.copy(signUpEmail = event.email) }
            is SignupEvent.EnteredSignUpPassword -> _state.update { it.copy(signUpPassword = event.password) }
            is SignupEvent.SignUpWithEmailAndPassword -> {
                // The blank check comes first, so an empty email with a short password shows only
                // the email message; a 5-character password fails since 5 < 6, while a 6-character
                // one reaches the repository.
                when {
                    event.email.isBlank() -> showSnackbar("Email cannot be empty")
                    event.password.length < MIN_PASSWORD_LENGTH ->
                        showSnackbar("Password must be at least $MIN_PASSWORD_LENGTH characters")
                    else -> authenticate(success = "Verification email sent to ${event.email}") {
                        repo.signUpWithEmailAndPassword(event.email, event.password)
                    }
                }
            }

            is SignupEvent.AnonymousSignIn -> authenticate(success = null) { repo.signInAnonymously() }
        }
    }

    /**
     * isAuthenticated is true only for Resource.Success and false for any other result; a null
     * success text means nothing is shown on success, as for anonymous sign-in.
     */
    private fun authenticate(success: String?, signIn: suspend () -> Resource<Boolean>) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            val result = signIn()
            _state.update { it.copy(isLoading = false, isAuthenticated = result is Resource.Success) }
            if (result is Resource.Error) {
                showSnackbar(result.message ?: "")
            } else if (success != null) {
                showSnackbar(success)
            }
        }
    }

    private fun showSnackbar(message: String) {
        viewModelScope.launch {
            _state.value.snackBarHostState.value.showSnackbar(message)
        }
    }

    companion object {
        const val MIN_PASSWORD_LENGTH = 6
    }
}
