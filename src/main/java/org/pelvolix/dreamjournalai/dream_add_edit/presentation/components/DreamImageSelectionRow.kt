/*
 * Shows a looping row of background-image choices whose items are indices into
 * Dream.dreamBackgroundImages, not the images themselves. Item drawing comes from
 * DreamImageSelectionRowContent, remembered per input pair. It receives a callback that wraps a
 * tapped index in ChangeDreamBackgroundImage, along with the shared dreamBackgroundImage state.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.selletra.animatedlist.AnimatedInfiniteLazyRow
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

/**
 * The endless row of background images on the details page. A tap sends the image's index and
 * makes it the screen's background.
 */
@Composable
fun DreamImageSelectionRow(
    onAddEditDreamEvent: (AddEditDreamEvent) -> Unit,
    dreamBackgroundImage: MutableIntState
) {
    val itemContent = remember(onAddEditDreamEvent, dreamBackgroundImage) {
        DreamImageSelectionRowContent(
            { index -> onAddEditDreamEvent(AddEditDreamEvent.ChangeDreamBackgroundImage(index)) },
            dreamBackgroundImage
        )
    }
    // The row starts at the image currently held in dreamBackgroundImage. That value is read when
    // this composes, so later changes to it do not move the row unless it recomposes.
    AnimatedInfiniteLazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(horizontal = 8.dp),
        items = Dream.dreamBackgroundImages.indices.toList(),
        initialFirstVisibleIndex = dreamBackgroundImage.intValue,
        visibleItemCount = 5,
        inactiveItemPercent = 75,
        spaceBetweenItems = 8.dp,
        selectorIndex = -1,
        itemScaleRange = 2,
        showPartialItem = false,
        activeColor = colorResource(R.color.white),
        inactiveColor = Color.Gray,
        key = null,
        contentType = { null },
    ) { animationProgress, index, item, size, _ ->
        itemContent(this, animationProgress, index, item, size, currentComposer, 0)
    }
}
