/*
 * Supplies the content of the mass interpretation tool's destination. On each composition it
 * resolves InterpretDreamsViewModel through Koin from the ViewModelStoreOwner in composition. It
 * then collects that model's screen state and renders MassInterpretDreamToolScreen with it. Screen
 * events go to the model and main-screen events to onMainEvent. Going back pops navController,
 * while onNavigate carries routes to the main graph.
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
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.MassInterpretDreamToolScreen
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsViewModel

// Destination content for the mass dream interpretation tool
@OptIn(KoinInternalApi::class)
internal class ScreenGraphInterpretLambda(
    private val bottomPaddingValue: Dp,
    private val onMainEvent: (MainScreenEvent) -> Unit,
    private val navController: NavHostController,
    // Navigates the main graph (to open a dream in the editor).
    private val onNavigate: (String) -> Unit
) {
    /**
     * Called with the destination's scope and back stack entry; scope is not used by the content.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This is the same lookup as the store screen, resolving InterpretDreamsViewModel from the
        // shared owner's store.
        val model: InterpretDreamsViewModel = kotlin.run {
            // Throws IllegalStateException with this message when no owner is provided in
            // composition.
            val vmStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
            val koinScope = currentKoinScope()
            // No key, qualifier or parameters are passed, so the owner's store keeps one instance
            // for the class, and recompositions get that same model back.
            resolveViewModel(
                InterpretDreamsViewModel::class,
                vmStoreOwner.viewModelStore,
                null,
                defaultExtras(vmStoreOwner),
                null,
                koinScope,
                null
            )
        }
        // Collection pauses while the lifecycle is below STARTED; each new state recomposes the
        // screen.
        val state by model.interpretDreamsScreenState.collectAsStateWithLifecycle()
        // The onEvent lambda calls the model resolved above on every event.
        MassInterpretDreamToolScreen(
            state = state,
            bottomPadding = bottomPaddingValue,
            onEvent = { model.onEvent(it) },
            onMainEvent = onMainEvent,
            onPopBackStack = { navController.popBackStack() },
            onNavigate = onNavigate
        )
    }
}

