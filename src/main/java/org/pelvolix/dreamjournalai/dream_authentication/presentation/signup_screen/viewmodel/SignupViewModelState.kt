/*
 * Holds the sign-up form text, the loading and authenticated flags, and the snackbar host state on
 * which SignupViewModel shows its messages.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class SignupViewModelState(
    val signUpEmail: String = "",
    val signUpPassword: String = "",
    val isAuthenticated: Boolean = false,
    val isLoading: Boolean = false,
    val snackBarHostState: MutableState<SnackbarHostState> = mutableStateOf(SnackbarHostState()),
)
