/*
 * Lists the actions the login screen can send. The hierarchy is sealed, so a when over it can be
 * exhaustive; data classes carry their input, and objects stand for actions without arguments.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events

import com.google.firebase.auth.GoogleAuthCredential

sealed class LoginEvent {
    data class EnteredLoginEmail(val email: String) : LoginEvent()
    data class EnteredLoginPassword(val password: String) : LoginEvent()
    data class LoginWithEmailAndPassword(val email: String, val password: String) : LoginEvent()
    data class SendPasswordResetEmail(val email: String) : LoginEvent()
    /**
     * Because password defaults to null, RevokeAccess() can be sent without one.
     */
    data class RevokeAccess(val password: String? = null) : LoginEvent()
    object SignOut : LoginEvent()
    data class ToggleLoading(val isLoading: Boolean) : LoginEvent()

    data class EnteredForgotPasswordEmail(val email: String) : LoginEvent()
    data object BeginAuthStateListener : LoginEvent()
    data object RefreshUser : LoginEvent()

    /**
     * Carries a Firebase GoogleAuthCredential that exists before the event is sent.
     */
    data class SignInWithGoogle(val googleCredential: GoogleAuthCredential) : LoginEvent()
}
