package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The three layout flags are MutableStates shared by every copy, so the layout switches write them
 * directly.
 */
data class LoginViewModelState(
    val loginEmail: String = "",
    val loginPassword: String = "",
    val forgotPasswordEmail: String = "",
    val isLoggedIn: Boolean = false,
    val isEmailVerified: Boolean = false,
    val isUserAnonymous: Boolean = false,
    val isLoading: Boolean = false,
    val isPasswordResetEmailSent: Boolean? = null,
    val isLoggedOut: Boolean = false,
    val isAccountDeleted: Boolean = false,
    val isLoginLayout: MutableState<Boolean> = mutableStateOf(false),
    val isSignUpLayout: MutableState<Boolean> = mutableStateOf(true),
    val isForgotPasswordLayout: MutableState<Boolean> = mutableStateOf(false),
    val snackBarHostState: MutableState<SnackbarHostState> = mutableStateOf(SnackbarHostState()),
)
