/*
 * Stores the login, verification and anonymity flags, the navigation callback and forceNavigate,
 * then on invoke passes them unchanged, in that order, to ObserveLoginState so the object can be
 * called like a composable lambda.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.runtime.Composable

class ObserveLoginStateAction(
    private val isLoggedIn: Boolean,
    private val isEmailVerified: Boolean,
    private val isUserAnonymous: Boolean,
    private val navigateToDreamJournalScreen: () -> Unit,
    private val forceNavigate: Boolean
) {
    @Composable
    operator fun invoke() {
        ObserveLoginState(
            isLoggedIn,
            isEmailVerified,
            isUserAnonymous,
            navigateToDreamJournalScreen,
            forceNavigate
        )
    }
}
