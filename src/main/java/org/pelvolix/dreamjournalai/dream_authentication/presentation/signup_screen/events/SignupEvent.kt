/*
 * Lists the inputs the sign-up screen sends to SignupViewModel: typed email and password, an email
 * sign-up request, and anonymous sign-in.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events

sealed class SignupEvent {
    data class EnteredSignUpEmail(val email: String) : SignupEvent()
    data class EnteredSignUpPassword(val password: String) : SignupEvent()
    data class SignUpWithEmailAndPassword(val email: String, val password: String) : SignupEvent()
    data object AnonymousSignIn : SignupEvent()
}
