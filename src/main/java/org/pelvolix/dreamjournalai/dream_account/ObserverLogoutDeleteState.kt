package org.pelvolix.dreamjournalai.dream_account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.navigateToLoginWhenLoggedOut

// Sends a user who is neither logged in nor a guest (logged out or deleted) to onboarding.
@Composable
fun ObserverLogoutDeleteState(
    isUserLoggedIn: Boolean,
    isUserAnonymous: Boolean,
    navigateToOnboardingScreen: () -> Unit
) {
    LaunchedEffect(isUserLoggedIn, isUserAnonymous) {
        navigateToLoginWhenLoggedOut(isUserLoggedIn, isUserAnonymous, navigateToOnboardingScreen)
    }
}
