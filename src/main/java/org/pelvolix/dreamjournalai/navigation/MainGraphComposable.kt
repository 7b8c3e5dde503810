/*
 * Chooses which screen one navigation destination shows, based on the screen value fixed at
 * construction: 0 gives the onboarding screen, anything else the main screen. For either branch it
 * fetches the needed view models from Koin and collects their state flows with lifecycle
 * awareness. It also wraps each view model's onEvent and the navigation actions in remembered
 * lambdas. All of these are handed to the screen composable, and the screen then drives events and
 * route changes through them. The onDataLoaded callback is passed through unchanged to whichever
 * screen is shown.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.SignupEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModel
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.SignupViewModel
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModel
import org.koin.androidx.compose.koinViewModel
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.OnboardingScreen
import org.pelvolix.dreamjournalai.dream_main.presentation.MainScreenView
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent

/**
 * Content for one navigation destination; the screen to show is fixed by screen when the instance
 * is created.
 */
class MainGraphComposable(
    private val navController: NavHostController,
    private val onDataLoaded: () -> Unit,
    // 0 renders the onboarding screen, any other value the main screen
    private val screen: Int,
) {

    /**
     * Being an operator invoke, an instance can be called like a composable function inside a
     * navigation graph entry; neither parameter is read here.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backstackEntry: NavBackStackEntry,
    ) {

        when(screen) {
            0 -> {
                // Koin scopes these view models to the current ViewModelStoreOwner, so
                // recompositions get the same instances rather than new ones.
                val loginViewModel = koinViewModel<LoginViewModel>()
                val signupViewModel = koinViewModel<SignupViewModel>()
                // The by delegate reads the current value on each access, so OnboardingScreen
                // recomposes whenever either flow emits, and collection pauses while the lifecycle
                // is below STARTED.
                val loginState by loginViewModel.state.collectAsStateWithLifecycle()
                val signupState by signupViewModel.state.collectAsStateWithLifecycle()
                // Keyed on navController, so the same lambda instance survives recompositions and
                // is rebuilt only if a different controller is supplied.
                val onNavigateToMainScreen = remember(navController) {
                    {
                        navController.run {
                            // Popping first removes this destination from the back stack, so
                            // pressing back on the main screen does not return to onboarding.
                            popBackStack()
                            navigate("main_screen")
                        }
                    }
                }

                // Remembering per view model keeps a stable callback reference for
                // OnboardingScreen across recompositions.
                val loginViewModelAction = remember(loginViewModel) {
                    { event: LoginEvent ->
                        loginViewModel.onEvent(event)
                    }
                }
                val signupViewModelAction = remember(signupViewModel) {
                    { event: SignupEvent ->
                        signupViewModel.onEvent(event)
                    }
                }
                OnboardingScreen(
                    loginViewModelState = loginState,
                    signupViewModelState = signupState,
                    onLoginEvent = loginViewModelAction,
                    onSignupEvent = signupViewModelAction,
                    navigateToDreamJournalScreen = onNavigateToMainScreen,
                    onDataLoaded = {onDataLoaded() }
                )
            }
            else -> {
                val mainScreenViewModel = koinViewModel<MainScreenViewModel>()
                // Holds the State object itself rather than delegating, so the value is read
                // explicitly at the call below.
                val mainScreenViewModelState = mainScreenViewModel.mainScreenViewModelState.collectAsStateWithLifecycle()
                // The explicit function type fixes the remembered value's type as a
                // MainScreenEvent handler.
                val onMainViewModelAction = remember<(MainScreenEvent) -> Unit>(mainScreenViewModel) {
                    { event: MainScreenEvent ->
                            mainScreenViewModel.onEvent(event)
                    }
                }
                // Mirrors the onboarding navigation in reverse: the main screen is popped before
                // welcome_screen is pushed, leaving no main screen entry behind.
                val authNavigation = remember(navController) {
                    {
                        navController.run {
                            popBackStack()
                            navigate("welcome_screen")
                        }
                    }
                }
                // Reading value here subscribes this composition to the state, so new emissions
                // recompose MainScreenView.
                MainScreenView(
                    mainScreenViewModelState = mainScreenViewModelState.value,
                    onEvent = onMainViewModelAction,
                    onBack = authNavigation,
                    onDataLoaded = {onDataLoaded() }
                )
            }
        }
    }

}
