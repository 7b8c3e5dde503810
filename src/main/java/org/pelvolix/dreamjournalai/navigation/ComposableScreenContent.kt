package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import org.pelvolix.dreamjournalai.dream_account.AccountSettingsScreen
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModel
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.SignupViewModel
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.koin.compose.viewmodel.koinViewModel

// Destination content for the account settings screen.
internal fun accountSettingsScreenContent(
    mainScreenViewModelState: MainScreenViewModelState,
    onNavigateToOnboardingScreen: () -> Unit,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val loginViewModel = koinViewModel<LoginViewModel>()
    val signupViewModel = koinViewModel<SignupViewModel>()
    AccountSettingsScreen(
        loginViewModelState = loginViewModel.state.collectAsStateWithLifecycle().value,
        signupViewModelState = signupViewModel.state.collectAsStateWithLifecycle().value,
        mainScreenViewModelState = mainScreenViewModelState,
        onLoginEvent = loginViewModel::onEvent,
        onSignupEvent = signupViewModel::onEvent,
        onNavigateToOnboardingRoute = onNavigateToOnboardingScreen,
        onNavigateBack = navController::navigateUp
    )
}
