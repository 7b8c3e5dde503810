/*
 * Packs two unrelated actions behind one untyped function object, chosen by mode. One fills a lazy
 * grid with a card per DreamTools entry. The other starts interpretation of chosen dreams for a
 * picked page. The four properties are cast only when used, so each must hold what the mode
 * expects. On the interpretation path, the drawer and bottom bar are disabled and the
 * mass-interpretation sheet is closed. Then the ad-backed interpretation is launched in the
 * supplied coroutine scope, and the drawer and bottom bar are enabled again.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import android.app.Activity

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableLongState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_tools.domain.DreamTools
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components.interpretChosenDreamsWithAd

// mode 0: tools grid content; any other mode: selection on the mass interpretation result page
@OptIn(ExperimentalSharedTransitionApi::class)
class DreamToolsGridLambda(
    val columnSizeOrOnMainEvent: Any?,
    val onNavigateOrOnEvent: Any?,
    val transitionOrCoroutineScope: Any?,
    val visibilityScopeOrActivity: Any?,
    val mode: Int
) : (Any?) -> Unit {
    /**
     * The runtime type of gridOrPageIndex and each property depends on mode, so a mismatched pair
     * throws ClassCastException at its cast.
     */
    override fun invoke(gridOrPageIndex: Any?) {
        when (mode) {
            0 -> {
                gridOrPageIndex as LazyGridScope
                gridOrPageIndex.run {
                    // Cards follow DreamTools declaration order, and every card shares the same
                    // column-size state, navigation callback and transition scopes.
                    items(DreamTools.entries.toTypedArray()) { tool ->
                        DreamToolsGridItem(
                            tool,
                            columnSizeOrOnMainEvent as MutableLongState,
                            onNavigateOrOnEvent as (String, Int) -> Unit,
                            transitionOrCoroutineScope as SharedTransitionScope,
                            visibilityScopeOrActivity as AnimatedContentScope
                        )
                    }
                }
            }

            else -> {
                // In this branch gridOrPageIndex is the selected page index.
                gridOrPageIndex as Int
                columnSizeOrOnMainEvent as (MainScreenEvent) -> Unit
                // The drawer and bottom bar are turned off before the sheet is closed and before
                // the interpretation coroutine is started.
                columnSizeOrOnMainEvent(MainScreenEvent.SetDrawerState(false))
                columnSizeOrOnMainEvent(MainScreenEvent.SetBottomBarEnabledState(false))
                onNavigateOrOnEvent as (InterpretDreamsToolEvent) -> Unit
                onNavigateOrOnEvent(
                    InterpretDreamsToolEvent.ToggleBottomMassInterpretationSheetState(false)
                )
                val activity = visibilityScopeOrActivity as Activity
                (transitionOrCoroutineScope as CoroutineScope).launch {
                    interpretChosenDreamsWithAd(
                        onNavigateOrOnEvent, activity, gridOrPageIndex, columnSizeOrOnMainEvent
                    )
                }
                columnSizeOrOnMainEvent(MainScreenEvent.SetDrawerState(true))
                columnSizeOrOnMainEvent(MainScreenEvent.SetBottomBarEnabledState(true))
            }
        }
    }
}
