/*
 * Waits 250 ms, then logs and navigates, but only when the user is both logged in and
 * email-verified. It is a suspend function, so it must be called from a coroutine.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import android.util.Log
import kotlinx.coroutines.delay

suspend fun navigateWhenVerified(
    isLoggedIn: Boolean,
    isEmailVerified: Boolean,
    navigateToDreamJournalScreen: () -> Unit
) {
    if (isLoggedIn && isEmailVerified) {
        delay(250L)
        Log.d("ObserveLoginState", "user is logged in and email is verified now navigating to dream journal screen")
        navigateToDreamJournalScreen()

    }
}
