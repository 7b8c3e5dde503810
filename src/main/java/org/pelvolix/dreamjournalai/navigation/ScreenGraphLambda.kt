/*
 * Supplies the composable content for two navigation destinations, the store and the dream symbol
 * dictionary. Each class captures its inputs from the navigation graph when it is constructed. On
 * composition, it resolves its screen's view model through Koin from the current
 * ViewModelStoreOwner and collects that model's state flows with lifecycle awareness. It then
 * renders the screen, sending screen-local actions to that view model and app-wide actions to the
 * main-event callback. The scope and back stack entry parameters match the shape of a destination
 * content block.
 */
package org.pelvolix.dreamjournalai.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_store.domain.StoreEvent
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.StoreScreen
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.viewmodel.StoreScreenViewModel
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.DictionaryScreenViewModel
import org.pelvolix.dreamjournalai.dream_symbols.presentation.SymbolScreen
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsViewModel

// Destination content for the store screen
@OptIn(KoinInternalApi::class)
internal class ScreenGraphLambda(
    private val bottomPaddingValue: Dp,
    private val onMainEvent: (Any) -> Unit,
    private val navController: NavHostController
) {
    /**
     * Runs on every recomposition. The view model lookup returns the instance already held in the
     * owner's store, so the store screen's state is kept across recompositions.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val model: StoreScreenViewModel = kotlin.run {
            // This throws IllegalStateException if no owner is provided, for example when the
            // lambda is composed outside a navigation or activity host.
            val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
            val koinScope = currentKoinScope()
            // The nulls leave key, qualifier and parameters unset, so Koin's default definition
            // for StoreScreenViewModel is created or reused in this store.
            resolveViewModel(
                StoreScreenViewModel::class,
                vmStoreOwner.viewModelStore,
                null,
                defaultExtras(vmStoreOwner),
                null,
                koinScope,
                null
            )
        }
        // Collection runs only while the lifecycle is at least STARTED, and each new state
        // recomposes the screen.
        val state by model.storeScreenViewModelState.collectAsStateWithLifecycle()
        // Purchases go to the store view model as StoreEvent.Buy, general events go up through
        // onMainEvent, and back pops the host's back stack.
        StoreScreen(
            storeScreenViewModelState = state,
            padding = bottomPaddingValue,
            onEvent = { onMainEvent(it) },
            onBuy = { model.onEvent(StoreEvent.Buy(it)) },
            onBack = { navController.popBackStack() }
        )
    }
}

// Destination content for the dream symbol dictionary
@OptIn(KoinInternalApi::class)
internal class ScreenGraphDictionaryLambda(
    private val mainScreenViewModelState: MainScreenViewModelState,
    private val bottomPaddingValue: Dp,
    private val onMainEvent: (MainScreenEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val model: DictionaryScreenViewModel = kotlin.run {
            val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
            val koinScope = currentKoinScope()
            resolveViewModel(
                DictionaryScreenViewModel::class,
                vmStoreOwner.viewModelStore,
                null,
                defaultExtras(vmStoreOwner),
                null,
                koinScope,
                null
            )
        }
        // Both flows are read as plain values, so a change in either one triggers recomposition.
        val state = model.symbolScreenState.collectAsStateWithLifecycle().value
        val searchTextFieldState = model.searchTextFieldState.collectAsStateWithLifecycle().value
        // mainScreenViewModelState is the value captured when this object was built, so it changes
        // only when a new instance is created.
        SymbolScreen(
            state = state,
            mainScreenViewModelState = mainScreenViewModelState,
            bottomPadding = bottomPaddingValue,
            searchTextFieldState = searchTextFieldState,
            onEvent = { model.onEvent(it) },
            onMainEvent = onMainEvent
        )
    }
}
