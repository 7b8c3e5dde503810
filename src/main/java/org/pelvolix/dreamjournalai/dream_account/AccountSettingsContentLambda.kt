/*
 * Renders the body of the account settings scaffold from the login and signup view-model states,
 * their event callbacks, three account-status booleans, a loading flag, a Google click action and
 * a shared MutableState flag. Calling invoke with the scaffold padding shows the logout and delete
 * controls for a full account. Anyone else gets account-state observers plus a scrollable guest
 * panel with email, Google and anonymous sign-in options. The animationDisplay flag is the one
 * piece of state both written and read here: the anonymous-click handler sets it, and a later read
 * of it reveals the guest-expiry warning.
 */
package org.pelvolix.dreamjournalai.dream_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModelState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.SignupViewModelState
import org.pelvolix.dreamjournalai.core.components.TypewriterText
import org.pelvolix.dreamjournalai.dream_account.components.LogoutDeleteLayout
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.AnonymousButton
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.ObserveLoginState
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.SignInGoogleButton
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components.SignupLoginLayout

/**
 * Scaffold content of the account settings screen: the logout/delete layout for verified,
 * non-anonymous users, otherwise the sign-up/login options.
 */
class AccountSettingsContentLambda(
    private val loginViewModelState: LoginViewModelState,
    private val onLoginEvent: (LoginEvent) -> Unit,
    private val isUserLoggedIn: Boolean,
    private val isEmailVerified: Boolean,
    private val isUserAnonymous: Boolean,
    private val navigateToDreamJournalScreen: () -> Unit,
    private val navigateToOnboardingScreen: () -> Unit,
    private val signupViewModelState: SignupViewModelState,
    private val onSignupEvent: (SignupEvent) -> Unit,
    private val isLoading: Boolean,
    private val onClick: () -> Unit,
    private val animationDisplay: MutableState<Boolean>
) {
    /**
     * Must be called from composition. paddingValues comes from the surrounding Scaffold and is
     * applied only to the guest column, not to LogoutDeleteLayout.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues
    ) {
        // All three view-model flags must agree before the account layout shows. For example, a
        // logged-in but unverified user, or a verified anonymous one, falls to the guest branch.
        // This test reads loginViewModelState, while the observers below get the separately passed
        // booleans.
        if (
            loginViewModelState.isEmailVerified &&
            loginViewModelState.isLoggedIn &&
            !loginViewModelState.isUserAnonymous
        ) {
            LogoutDeleteLayout(
                loginViewModelState = loginViewModelState,
                onLoginEvent = onLoginEvent
            )
        } else {
            // Both observers get the constructor booleans and a navigation callback: the journal
            // screen here and the onboarding screen below. They are composed only while the guest
            // branch is showing.
            ObserveLoginState(
                isLoggedIn = isUserLoggedIn,
                isEmailVerified = isEmailVerified,
                isUserAnonymous = isUserAnonymous,
                navigateToDreamJournalScreen = navigateToDreamJournalScreen,
                true
            )

            ObserverLogoutDeleteState(
                isUserLoggedIn = isUserLoggedIn,
                isUserAnonymous = isUserAnonymous,
                navigateToOnboardingScreen = navigateToOnboardingScreen
            )
            // Remembered so the scroll position survives recomposition of this branch.
            val scrollState = rememberScrollState()
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(paddingValues)
                    .navigationBarsPadding()
                    .fillMaxSize()
                    .padding()
            ) {
                Box(modifier = Modifier
                    .padding(16.dp)
                    .background(colorResource(R.color.light_black).copy(alpha = 0.7f),
                        shape = RoundedCornerShape(16.dp)
                    )
                    , contentAlignment = Alignment.TopStart, propagateMinConstraints = false) {
                    Text(text = "Log in to save your dreams! \nYou are currently using a guest account.",
                        modifier = Modifier.padding(16.dp), color = Color.White,
                        textAlign = TextAlign.Center
                    )
                }
                // Keyed on the callback, so SignupLoginLayout gets the same wrapper instance on
                // each recomposition until onLoginEvent itself is replaced. The signup handler
                // below follows the same rule.
                val loginEventHandler = remember(onLoginEvent) {
                    { event: LoginEvent -> onLoginEvent(event) }
                }
                val signupEventHandler = remember(onSignupEvent) {
                    { event: SignupEvent -> onSignupEvent(event) }
                }
                // Sets the shared flag that the warning block at the end of the column reads, so
                // tapping the anonymous option in SignupLoginLayout makes the guest-expiry warning
                // appear.
                val onAnonymousClick = remember { { animationDisplay.value = true } }
                SignupLoginLayout(
                    loginViewModelState = loginViewModelState,
                    signupViewModelState = signupViewModelState,
                    onLoginEvent = loginEventHandler,
                    onSignupEvent = signupEventHandler,
                    onAnonymousClick = onAnonymousClick
                )
                val googleButtonModifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 8.dp)
                // Sends ToggleLoading(true) before running onClick, so loading is marked before
                // the Google action starts. The button below is enabled only when isLoading is
                // false.
                val onGoogleClick = remember(onLoginEvent, onClick) {
                    {
                        onLoginEvent(LoginEvent.ToggleLoading(true))
                        onClick()
                    }
                }

                SignInGoogleButton(googleButtonModifier, onGoogleClick, !isLoading)
                // The anonymous sign-in button appears only for users who are not already
                // anonymous. It also raises the loading flag before sending AnonymousSignIn.
                if (!isUserAnonymous) {
                    val anonymousButtonModifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                    val onAnonymousSignIn = remember(onLoginEvent, onSignupEvent) {
                        {
                            onLoginEvent(LoginEvent.ToggleLoading(true))
                            onSignupEvent(SignupEvent.AnonymousSignIn)
                        }
                    }
                    AnonymousButton(
                        modifier = anonymousButtonModifier,
                        onClick = onAnonymousSignIn,
                        !isLoading
                    )
                }
                // Reading the MutableState here subscribes this composition to it. Setting
                // animationDisplay to true therefore recomposes the column and adds the warning
                // box with typewriter text.
                val isErrorState = animationDisplay.value
                if (isErrorState) {
                    Box(modifier = Modifier
                        .padding(16.dp)
                        .background(colorResource(R.color.RedOrange).copy(alpha = 0.8f),
                            shape = RoundedCornerShape(16.dp)
                        )
                        , contentAlignment = Alignment.TopStart, propagateMinConstraints = false) {
                        TypewriterText(
                            "Warning: Guest accounts are deleted after 30 days of inactivity.",
                            Modifier.padding(16.dp),
                            TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
