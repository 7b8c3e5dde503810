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
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components.MassInterpretationResultPageAction

// index 0: tools grid content; any other index: selection on the mass interpretation result page
@OptIn(ExperimentalSharedTransitionApi::class)
class DreamToolsGridLambda(
    val stateOrMainEvent: Any?,
    val toolSelectVibrator: Any?,
    val errorVibrator: Any?,
    val sendAnalyticsEvent: Any?,
    val index: Int
) : (Any?) -> Unit {
    /**
     * The runtime type of tools and each property depends on index, so a mismatched pair throws
     * ClassCastException at its cast.
     */
    override fun invoke(tools: Any?) {
        when (index) {
            0 -> {
                tools as LazyGridScope
                tools.run {
                    // One grid cell per DreamTools entry, in declaration order.
                    items(DreamTools.entries.toTypedArray()) { tool ->
                        DreamToolsGridItem(
                            tool,
                            stateOrMainEvent as MutableLongState,
                            toolSelectVibrator as (String, Int) -> Unit,
                            errorVibrator as SharedTransitionScope,
                            sendAnalyticsEvent as AnimatedContentScope
                        )
                    }
                }
            }

            else -> {
                // In this branch tools is the selected page index.
                tools as Int
                stateOrMainEvent as (MainScreenEvent) -> Unit
                // The drawer and bottom bar are disabled before the sheet closes and the page
                // action starts.
                stateOrMainEvent(MainScreenEvent.SetDrawerState(false))
                stateOrMainEvent(MainScreenEvent.SetBottomBarEnabledState(false))
                toolSelectVibrator as (InterpretDreamsToolEvent) -> Unit
                toolSelectVibrator(
                    InterpretDreamsToolEvent.ToggleBottomMassInterpretationSheetState(false)
                )
                val activity = sendAnalyticsEvent as Activity
                (errorVibrator as CoroutineScope).launch {
                    MassInterpretationResultPageAction(
                        toolSelectVibrator, activity, tools, stateOrMainEvent
                    )
                }
                stateOrMainEvent(MainScreenEvent.SetDrawerState(true))
                stateOrMainEvent(MainScreenEvent.SetBottomBarEnabledState(true))
            }
        }
    }
}
