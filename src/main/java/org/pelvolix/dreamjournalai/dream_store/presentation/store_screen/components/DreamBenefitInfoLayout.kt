/*
 * Draws the store's benefit carousel: a horizontal pager whose pages cycle through
 * DreamTokenBenefit entries, each drawn as a card by DreamTokenBenefitItem. A card shows a 16:9
 * picture, a title, and then either the description text or, when the description is empty, four
 * check-marked lines built by CheckAndBenefit. The dream-token card also shows the user's token
 * count in its top-right corner, passed down from DreamBenefitInfoLayout. AnimatedHeartIcon is a
 * separate red heart that keeps growing and shrinking.
 */
package org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.components

import android.content.res.Configuration
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.DreamTokenLayout
import org.pelvolix.dreamjournalai.dream_store.domain.DreamTokenBenefit

@Composable
fun AnimatedHeartIcon() {
    // The infinite transition keeps running for as long as the icon stays composed.
    val transition: InfiniteTransition = rememberInfiniteTransition(label = "")
    // The size goes from 24 to 28 over 800 ms, then back down over the next 800 ms because the
    // repeat mode is Reverse, so one full beat takes 1600 ms.
    val size = transition.animateFloat(
        initialValue = 24f,
        targetValue = 28f,
        animationSpec = infiniteRepeatable(
            animation = tween(800),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    // The animated value is read here, so each frame of the animation recomposes the icon at a new
    // dp size.
    Icon(
        imageVector = Icons.Filled.Favorite,
        contentDescription = "Animated Heart",
        modifier = Modifier.size(size.value.dp),
        tint = Color.Red
    )
}


@Composable
fun CheckAndBenefit(benefit: String) {
    // Padding is set on the sides and bottom only, so stacked rows are 8 dp apart.
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 8.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The check mark is stretched to fill the 32 dp square.
        CoilImage(
            imageModel = { R.drawable.check_mark },
            modifier = Modifier.size(32.dp),
            imageOptions = ImageOptions(
                contentScale = ContentScale.FillBounds
            )
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = benefit,
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * The pager is opted in as an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DreamBenefitInfoLayout(
    dreamTokens: Int
) {
    val context = LocalContext.current
    // In portrait a page takes 90% of the width, so the next card peeks in at the edge. In any
    // other orientation it takes 25%, so several cards show side by side.
    val width = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 0.9f else 0.25f
    // The page count is Int.MAX_VALUE and the pager starts at page 0, so there is no end to swipe
    // to in the forward direction.
    val infinitePagerState = rememberPagerState { Int.MAX_VALUE }
    // The content lambda maps each page index to an entry with page % 4, so the pages cycle
    // through the first four entries. For example, page 5 shows entries[1] and page 8 shows
    // entries[0].
    HorizontalPager(
        state = infinitePagerState,
        modifier = Modifier.padding(top = 16.dp, bottom = 32.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        pageSpacing = 16.dp,
        // each page takes the orientation-dependent fraction of the available width
        pageSize = object : PageSize {
            // The page size is the space the pager passes in, times the width fraction, truncated
            // to whole pixels. With 1000 px of space, a page is 900 px in portrait and 250 px
            // otherwise.
            override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int {
                return (availableSpace * width).toInt()
            }
        },
    ) { page ->
        DreamTokenBenefitItem(
            benefit = DreamTokenBenefit.entries[page % 4],
            dreamTokens = dreamTokens
        )
    }
}

@Composable
fun DreamTokenBenefitItem(
    benefit: DreamTokenBenefit,
    dreamTokens: Int = 0,
) {

    // A Box is used so the token counter drawn after the Column sits on top of the card's content.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // content
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.75f)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    colorResource(id = R.color.light_black).copy(alpha = 0.8f)
                )
                .verticalScroll(rememberScrollState())
        ) {
            // The picture keeps a 16:9 ratio at full card width and is cropped to fit. The card
            // itself is 3:4, and it scrolls vertically when the text runs past that height.
            CoilImage(
                imageModel = { benefit.image },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.7777778f),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Crop
                )
            )
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = benefit.title,
                color = Color.White,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.ExtraBold,
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                )
            )
            Spacer(modifier = Modifier.size(8.dp))

            // A non-empty description takes the place of all four check lines.
            if (benefit.description.isNotEmpty()) {
                Text(
                    text = benefit.description,
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                    )
                )
            } else {
                // The loop shows benefit1 to benefit4 in order, one CheckAndBenefit row each.
                for (i in 1..4) {
                    when (i) {
                        1 -> CheckAndBenefit(benefit = benefit.benefit1)
                        2 -> CheckAndBenefit(benefit = benefit.benefit2)
                        3 -> CheckAndBenefit(benefit = benefit.benefit3)
                        4 -> CheckAndBenefit(benefit = benefit.benefit4)
                    }
                }
            }
        }

        // dream tokens in top right corner
        if (benefit == DreamTokenBenefit.DreamTokenSlideBenefit) {
            // The counter appears only on the DreamTokenSlideBenefit card and is pinned 8 dp in
            // from the card's top-right corner.
            DreamTokenLayout(
                dreamTokens = dreamTokens,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = 8.dp,
                        end = 8.dp
                    ),
            )
        }
    }
}
