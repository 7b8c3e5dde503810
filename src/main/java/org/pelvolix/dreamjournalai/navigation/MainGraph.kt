package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import org.koin.compose.viewmodel.koinViewModel
import org.pelvolix.dreamjournalai.dream_account.AccountSettingsScreen
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModel
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.SignupViewModel
import org.pelvolix.dreamjournalai.dream_journal_list.domain.DreamJournalListEvent
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.DreamJournalListScreen
import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListViewModel
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_store.domain.StoreEvent
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.StoreScreen
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.viewmodel.StoreScreenViewModel
import org.pelvolix.dreamjournalai.dream_symbols.presentation.SymbolScreen
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryScreenViewModel

/**
 * The app's top graph: the welcome screen, where every start begins, and the main screen.
 */
@Composable
fun MainGraph(navController: NavHostController, onDataLoaded: () -> Unit) {
    NavHost(navController = navController, startDestination = "welcome_screen") {
        composable("welcome_screen") { entry ->
            val content = remember(navController) { MainGraphComposable(navController, onDataLoaded, 0) }
            content(this, entry)
        }
        composable("main_screen") { entry ->
            val content = remember(navController) { MainGraphComposable(navController, onDataLoaded, 1) }
            content(this, entry)
        }
    }
}

/**
 * The main screen's pages. Each feature adds its own destination here as it comes in.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
fun NavGraphBuilder.mainGraph(
    bottomPaddingValue: Dp,
    mainScreenViewModelState: MainScreenViewModelState,
    onMainEvent: (MainScreenEvent) -> Unit,
    navController: NavHostController,
    sharedTransitionScope: SharedTransitionScope,
    onNavigateToOnboardingScreen: () -> Unit,
) {
    // The same content as ScreenGraphComposable's n = 0 branch, which joins once the tools
    // screens it also names are in.
    composable(Screens.DreamJournalScreen.route) {
        val viewModel = koinViewModel<DreamJournalListViewModel>()
        val searchState = viewModel.searchTextFieldState.collectAsStateWithLifecycle().value
        val state = viewModel.dreamJournalListState.collectAsStateWithLifecycle().value
        val onEvent = remember(viewModel) { { event: DreamJournalListEvent -> viewModel.onEvent(event) } }
        val onClick = remember(navController) { ScreenGraphNavigationLambda(navController, 0) }
        DreamJournalListScreen(
            mainScreenViewModelState = mainScreenViewModelState,
            searchTextFieldState = searchState,
            state = state,
            bottomPadding = bottomPaddingValue,
            onEvent = onMainEvent,
            onCameraClick = onEvent,
            onClick = onClick
        )
    }
    composable(Screens.Favorites.route) {
        val content = remember(mainScreenViewModelState, bottomPaddingValue, navController) {
            FavoriteOrNightmareComposable(mainScreenViewModelState, bottomPaddingValue, navController, 0)
        }
        content(this, it)
    }
    composable(Screens.Nightmares.route) {
        val content = remember(mainScreenViewModelState, bottomPaddingValue, navController) {
            FavoriteOrNightmareComposable(mainScreenViewModelState, bottomPaddingValue, navController, 1)
        }
        content(this, it)
    }
    // The same content as ComposableScreenContent.kt's accountSettingsScreenContent.
    composable(Screens.AccountSettings.route) {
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
    composable(Screens.StoreScreen.route) {
        // The same content as ScreenGraphLambda.kt's store destination, which joins once the
        // dictionary and mass-interpretation destinations in that file are in.
        val viewModel = koinViewModel<StoreScreenViewModel>()
        val state = viewModel.storeScreenViewModelState.collectAsStateWithLifecycle().value
        StoreScreen(
            storeScreenViewModelState = state,
            padding = bottomPaddingValue,
            onEvent = { onMainEvent(it as MainScreenEvent) },
            onBuy = { viewModel.onEvent(StoreEvent.Buy(it)) },
            onBack = { navController.popBackStack() }
        )
    }
    composable(Screens.Statistics.route) {
        ScreenGraphSecondaryComposable(mainScreenViewModelState, bottomPaddingValue, 0)(this, it)
    }
    composable(Screens.NotificationSettings.route) {
        ScreenGraphSecondaryComposable(mainScreenViewModelState, bottomPaddingValue, 1)(this, it)
    }
    // A new dream (no dreamId) or the journal's dream, with the background it shows.
    composable(
        route = Screens.AddEditDreamScreen.route + "?dreamId={dreamId}&dreamImageBackground={dreamImageBackground}",
        arguments = listOf(
            navArgument("dreamId") { type = NavType.StringType; defaultValue = "" },
            navArgument("dreamImageBackground") { type = NavType.IntType; defaultValue = -1 }
        )
    ) { entry ->
        val content = remember(navController) {
            AddEditOrFullScreenComposable(sharedTransitionScope, onMainEvent, navController, 0)
        }
        content(this, entry, currentComposer, 0)
    }
    composable(
        route = "full_screen_image/{imageID}",
        arguments = listOf(navArgument("imageID") { type = NavType.StringType })
    ) { entry ->
        val content = remember(navController) {
            AddEditOrFullScreenComposable(sharedTransitionScope, onMainEvent, navController, 1)
        }
        content(this, entry, currentComposer, 0)
    }
    // The same content as ScreenGraphComposable's n = 1 branch: the tools have their own graph,
    // and open a dream through this one.
    composable(Screens.DreamToolGraphScreen.route) {
        val onClick = remember(navController) { ScreenGraphNavigationLambda(navController, 5) }
        DreamToolsGraph(
            null,
            mainScreenViewModelState = mainScreenViewModelState,
            bottomPadding = bottomPaddingValue,
            onClick = onClick,
            onEvent = onMainEvent
        )
    }
    // The same content as ScreenGraphLambda.kt's ScreenGraphDictionaryLambda, which joins with the
    // store screen that file also holds.
    composable(Screens.Symbol.route) {
        val viewModel = koinViewModel<DictionaryScreenViewModel>()
        val state = viewModel.symbolScreenState.collectAsStateWithLifecycle().value
        val searchTextFieldState = viewModel.searchTextFieldState.collectAsStateWithLifecycle().value
        SymbolScreen(
            state = state,
            mainScreenViewModelState = mainScreenViewModelState,
            bottomPadding = bottomPaddingValue,
            searchTextFieldState = searchTextFieldState,
            onEvent = viewModel::onEvent,
            onMainEvent = onMainEvent
        )
    }
}
