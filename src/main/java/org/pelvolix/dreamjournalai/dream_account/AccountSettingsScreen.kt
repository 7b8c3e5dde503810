/*
 * Draws the account settings screen. It watches the login state to navigate away after a logout or
 * deletion, and re-reads the user flags on entry and after each sign-up. A transparent Scaffold
 * holds the drawer top bar, the snackbar hosts for both auth states and the account content. Login
 * and sign-up actions are sent out through the two event callbacks, and Google sign-in starts from
 * the content's click handler.
 */
package org.pelvolix.dreamjournalai.dream_account

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_account.components.DreamAccountSettingsScreenTopBar
import org.pelvolix.dreamjournalai.dream_account.components.ObserverLogoutDeleteState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModelState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.SignupViewModelState
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

/**
 * Logout and delete for a signed-in user; a guest sees the guest box with the ways to sign in. A
 * logout or deletion goes back to the welcome screen.
 */
@Composable
fun AccountSettingsScreen(
    loginViewModelState: LoginViewModelState,
    signupViewModelState: SignupViewModelState,
    mainScreenViewModelState: MainScreenViewModelState,
    onLoginEvent: (LoginEvent) -> Unit,
    onSignupEvent: (SignupEvent) -> Unit,
    onNavigateToOnboardingRoute: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Read during composition, because the click handler below runs outside composition and cannot
    // read composition locals itself.
    val context = LocalContext.current
    // Remembered across recompositions and handed down to the content. It starts false and resets
    // when the screen leaves composition.
    val animationDisplay = remember { mutableStateOf(false) }
    // Resolves to the components version through the import, so it takes the logged-out and
    // deleted flags, not the logged-in and anonymous pair.
    ObserverLogoutDeleteState(
        isLoggedOut = loginViewModelState.isLoggedOut,
        isAccountDeleted = loginViewModelState.isAccountDeleted,
        navigateToLoginScreen = onNavigateToOnboardingRoute
    )
    // A guest linked by signing up here stays signed in, so the auth state does not change: the
    // user flags are read again on each visit and after each sign-up.
    LaunchedEffect(signupViewModelState.isAuthenticated) { onLoginEvent(LoginEvent.RefreshUser) }
    // The transparent container lets whatever is drawn behind this screen show through the bar and
    // the content.
    Scaffold(
        topBar = { DreamAccountSettingsScreenTopBar(mainScreenViewModelState) },
        snackbarHost = { AccountSettingsSnackbarHosts(signupViewModelState, loginViewModelState)() },
        containerColor = Color.Transparent
    ) { paddingValues ->
        AccountSettingsContentLambda(
            loginViewModelState = loginViewModelState,
            onLoginEvent = onLoginEvent,
            isUserLoggedIn = loginViewModelState.isLoggedIn,
            isEmailVerified = loginViewModelState.isEmailVerified,
            isUserAnonymous = loginViewModelState.isUserAnonymous,
            navigateToDreamJournalScreen = onNavigateBack,
            navigateToOnboardingScreen = onNavigateToOnboardingRoute,
            signupViewModelState = signupViewModelState,
            onSignupEvent = onSignupEvent,
            isLoading = loginViewModelState.isLoading,
            onClick = {
                CoroutineScope(Dispatchers.Main).launch {
                    // Runs in a new main-dispatcher scope created on each click rather than a
                    // composition scope, so the sign-in keeps running if the screen leaves.
                    signInWithGoogle(context, onLoginEvent, onNavigateBack)
                }
            },
            animationDisplay = animationDisplay
        )(paddingValues)
    }
}
