package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import android.util.Log

// Navigate to the login screen when the user is neither logged in nor anonymous
fun navigateToLoginWhenLoggedOut(
    isLoggedIn: Boolean,
    isAnonymous: Boolean,
    navigateToLoginScreen: () -> Unit
) {
    // Both flags must be false, so an anonymous user is never sent to login.
    if (!isLoggedIn && !isAnonymous) {
        Log.d(
            "ObserverLogoutDeleteState",
            "User is not logged in, navigating to login screen"
        )
        navigateToLoginScreen()
    }
}
