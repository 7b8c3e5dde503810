/*
 * Logs and calls navigateToDreamJournalScreen only when the user is anonymous, and otherwise does
 * nothing.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import android.util.Log

fun navigateWhenAnonymous(
    isUserAnonymous: Boolean,
    navigateToDreamJournalScreen: () -> Unit
) {
    if (isUserAnonymous) {
        Log.d(
            "ObserveLoginState",
            "user is anonymous now navigating to dream journal screen"
        )
        navigateToDreamJournalScreen()
    }
}
