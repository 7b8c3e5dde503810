/*
 * Shows the chosen items as a horizontal row of chips: a header chip with the count, then one chip
 * per item when the box is expanded. The caller holds the expansion; every chip tap sends
 * OnCLickDreamChip, and the button below the row sends OnChosenDreamsListCleared. Whenever the
 * list state or the expansion changes, the row scrolls to the given index and may center it.
 * selectRemoveText fills every label.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components

import android.os.Vibrator
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.pelvolix.dreamjournalai.core.util.vibrateWithEffect
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream
import org.pelvolix.dreamjournalai.dream_tools.domain.event.InterpretDreamsToolEvent
import org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.viewmodel.InterpretDreamsScreenState

/**
 * The chips of the chosen dreams: headerResourceId is the picture of the first chip, and the row
 * starts at the chip at index, in the middle of the row with setCenterOnItem.
 */
data class ChipLazyListState(
    val headerResourceId: Int,
    val index: Int,
    val setCenterOnItem: Boolean,
    val items: List<Dream>
)

/**
 * The chosen dreams as a row of chips. The first chip counts them and opens or closes the box
 * of the others; the button under the row clears the list. Without a list state nothing is
 * chosen yet.
 */
@Composable
fun ChipOptionsLayout(
    dreamsChosenLazyListState: ChipLazyListState?,
    dreamBoxIsExpanded: Boolean,
    coroutineScope: CoroutineScope,
    state: InterpretDreamsScreenState,
    onEvent: (InterpretDreamsToolEvent) -> Unit,
    vibrator: Vibrator,
    modifier: Modifier,
    selectRemoveText: String
) {
    /**
     * With selectRemoveText "dreams", this shows "Select dreams".
     */
    if (dreamsChosenLazyListState == null) {
        Text(
            text = "Select $selectRemoveText",
            style = MaterialTheme.typography.bodyMedium,
            color = Color.White,
            modifier = modifier
        )
        // Because of the early return, the list state and the scroll effect below are created only
        // once something is chosen.
        return
    }
    val lazyListState = rememberLazyListState()
    /**
     * The header and every item chip share this handler, so a tap says nothing about which chip
     * was hit.
     */
    val onChipClick = {
        vibrator.vibrateWithEffect()
        onEvent(InterpretDreamsToolEvent.OnCLickDreamChip)
    }
    /**
     * The effect restarts when either key changes. ChipLazyListState is a data class, so a new
     * instance with equal fields does not restart it.
     */
    LaunchedEffect(dreamsChosenLazyListState, dreamBoxIsExpanded) {
        // Lazy index 0 is the header chip, so when the box is expanded the item at items[i] sits
        // at lazy index i + 1.
        lazyListState.scrollToItem(dreamsChosenLazyListState.index)
        if (dreamsChosenLazyListState.setCenterOnItem) {
            val layoutInfo = lazyListState.layoutInfo
            // Centering scrolls back by half the space the chip leaves: a 1000 px viewport and a
            // 200 px chip give scrollBy(-400f). If the chip is not among the visible items,
            // nothing moves.
            layoutInfo.visibleItemsInfo.firstOrNull { it.index == dreamsChosenLazyListState.index }?.let { chip ->
                lazyListState.scrollBy(-(layoutInfo.viewportSize.width - chip.size) / 2f)
            }
        }
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyRow(
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            item {
                // With three items and selectRemoveText "dreams", the label reads "Chosen dreams:
                // 3".
                AssistChip(
                    onClick = onChipClick,
                    label = { Text(text = "Chosen $selectRemoveText: ${dreamsChosenLazyListState.items.size}", color = Color.White) },
                    leadingIcon = {
                        Image(
                            painter = painterResource(id = dreamsChosenLazyListState.headerResourceId),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                )
            }
            // When collapsed, the row holds only the header chip.
            if (dreamBoxIsExpanded) {
                // Each item's chip shows its title on one line, cut off with an ellipsis.
                items(dreamsChosenLazyListState.items) { dream ->
                    AssistChip(
                        onClick = onChipClick,
                        label = {
                            Text(
                                text = dream.title,
                                color = Color.White,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    )
                }
            }
        }
        // The clear button shows whenever a list state exists, even when the box is collapsed.
        TextButton(
            onClick = {
                vibrator.vibrateWithEffect()
                onEvent(InterpretDreamsToolEvent.OnChosenDreamsListCleared)
            }
        ) {
            Text(text = "Remove $selectRemoveText", color = Color.White)
        }
    }
}
