package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selletra.animatedlist.model.AnimationProgress
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

/**
 * List item for choosing a background image. Each item is an index into Dream.dreamBackgroundImages.
 * A tap reports the index and also stores it as the selected background.
 */
internal class DreamImageSelectionRowContent(
    private val onAddEditDreamEvent: (Int) -> Unit,
    private val dreamBackgroundImage: MutableIntState
) : Function7<LazyItemScope, AnimationProgress, Int, Int, Dp, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, animationProgress: AnimationProgress, index: Int, item: Int, itemSpacing: Dp, composer: Composer, changed: Int) {
        // The body runs as a composable lambda on the composer it is given.
        val content: @Composable () -> Unit = {
        // The item spacing is reused as the size, so 16.dp spacing gives a 16.dp by 16.dp circle
        // with a 16.dp shadow elevation.
        val sizeDp = itemSpacing.value
        val dp = sizeDp.dp

        Box(
            modifier = Modifier
                .width(dp)  // Square aspect ratio
                .height(dp)
                .clip(shape = CircleShape)
                .background(Color.Transparent, RectangleShape)
                .shadow(dp, shape = CircleShape)
                .clickable(
                    onClick = remember(item, onAddEditDreamEvent, dreamBackgroundImage) {
                        { onAddEditDreamEvent(item); dreamBackgroundImage.value = item }
                    },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The item picks the drawable, so it must be a valid index of the images. Crop
            // fills the circle without letterboxing.
            Image(
                painter = painterResource(Dream.dreamBackgroundImages[item]),
                contentDescription = stringResource(id = R.string.background),
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

    }
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
