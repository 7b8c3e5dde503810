/*
 * Provides two private composable slots for the symbol screen: one passes its arguments straight
 * to SymbolScreenTopBar, and the other emits one animated Tab per MassInterpretationTabs item,
 * driven by a PagerState. The pager is the source of truth for the tabs. A tab looks selected only
 * when pagerState.currentPage equals its index, and a tap only asks the pager to scroll, so the
 * tab's look changes when the pager's current page does.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation

import android.os.Vibrator
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_symbols.domain.SymbolEvent
import org.pelvolix.dreamjournalai.dream_symbols.presentation.components.SymbolScreenTopBar
import org.pelvolix.dreamjournalai.dream_symbols.presentation.viewmodel.SymbolScreenState
import org.pelvolix.dreamjournalai.dream_tools.domain.MassInterpretationTabs

@Suppress("unused")
@Composable
private fun SymbolScreenTopBarSlot(
    mainState: MainScreenViewModelState,
    state: SymbolScreenState,
    searchTextFieldState: TextFieldState,
    onEvent: (SymbolEvent) -> Unit
) {
    SymbolScreenTopBar(
        mainState,
        state,
        searchTextFieldState,
        onEvent
    )
}

/**
 * The Tabs are emitted straight into the caller's layout, so the caller has to provide the
 * surrounding row.
 */
@Composable
private fun MassInterpretationTabsSlot(
    tabs: List<MassInterpretationTabs>,
    pagerState: PagerState,
    vibrator: Vibrator,
    scope: CoroutineScope
) {
    // Each tab has its own transition keyed on whether it is the pager's current page, so offset
    // and colour animate together over 500 ms.
    tabs.forEachIndexed { index, tab ->
        val selected = pagerState.currentPage == index
        // updateTransition is remembered by its position inside the loop, so adding, removing or
        // reordering tabs pairs the existing animation state with different tabs.
        val transition = updateTransition(selected, label = "TabTransition")
        // translationY is in pixels, so an unselected label sits 1 px lower than the selected one.
        val offset by transition.animateFloat(
            transitionSpec = { tween(durationMillis = 500) }
        ) { isSelected -> if (isSelected) 0f else 1f }
        // Selected labels turn fully white, and unselected ones fade to gray at 60% alpha over the
        // same 500ms as the offset.
        val textColor by transition.animateColor(
            transitionSpec = { tween(durationMillis = 500) }
        ) { isSelected -> if (isSelected) Color.White else Color.Gray.copy(alpha = 0.6f) }
        // A tap cancels any vibration already running but starts none, then starts the pager
        // scroll.
        Tab(
            selected = selected,
            onClick = {
                vibrator.cancel()
                scope.launch {
                    // The scroll suspends, so it needs the launched coroutine, and a tap during
                    // the animation starts a scroll that cancels the one in progress.
                    pagerState.animateScrollToPage(index)
                }
            },
            text = {
                Text(
                    text = tab.toString(),
                    color = textColor,
                    modifier = Modifier.graphicsLayer { translationY = offset }
                )
            }
        )
    }
}
