/*
 * Renders one of three dream tool screens, chosen by toolIndex, inside a padded column: a dark
 * rounded card holding the tool image, a title and an animated description, then a weighted spacer
 * that pushes the action button to the bottom. The top inset comes from paddingValues, the bottom
 * from bottomPadding, and dynamicBottomNavigationPadding is applied first. The card image carries
 * a sharedElement keyed on "image/$imageId", so it pairs with any element that uses the same key
 * in sharedTransitionScope while animatedVisibilityScope drives the animation. The buttons do no
 * work of their own: index 0 sends RandomToolEvent.GetRandomDream through onEvent, and every other
 * index sends RandomToolEvent.GetDreams.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.random_dream_screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.TypewriterText
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.dream_tools.domain.event.RandomToolEvent

/**
 * Content of a dream tool screen: a card with the tool image, title and description,
 * followed by the tool's action button.
 *
 * [toolIndex] selects the tool: 0 for the random dream picker, 1 for dream interpretation and
 * any other value for the dream world visualization.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal class DreamToolScreenCardContent(
    private val bottomPadding: Dp,
    private val onEvent: (RandomToolEvent) -> Unit,
    private val imageId: Int,
    private val sharedTransitionScope: SharedTransitionScope,
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val toolIndex: Int
) {
    /**
     * Displays the content of the selected tool card.
     *
     * @param paddingValues The PaddingValues for the content.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // toolIndex picks one of three layouts. Only 0 and 1 are matched exactly, so any other Int,
        // negative or large, shows the dream world card. The three branches share the structure:
        // padded outer Column, dark rounded card with image, title and typewriter description,
        // weighted Spacer, then a full-width button.
        when (toolIndex) {
            // Random dream picker branch. It differs from branch 1 only in its texts and event, in
            // calling fillMaxSize rather than fillMaxHeight on the outer column, and in giving the
            // card its own fillMaxWidth. The button sends GetRandomDream, the only place in this
            // class that emits that event.
            0 -> {// RandomDreamToolScreenCardContent
                // The padding calls come before fillMaxSize, so the column fills only the space
                // left after them. For example, on an 800 x 400 dp area with a 56 dp top inset and
                // an 80 dp bottomPadding, the column is 368 dp wide and at most 800 - 56 - 80 - 32
                // = 632 dp tall, less whatever dynamicBottomNavigationPadding adds. The weighted
                // Spacer below takes whatever height the card leaves over, which keeps the button
                // at the bottom. If the card grows taller than the column, the spacer shrinks to
                // zero.
                Column(
                    modifier = Modifier
                        .dynamicBottomNavigationPadding()
                        .padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = bottomPadding
                        )
                        .padding(
                            all = 16.dp
                        )
                        .fillMaxSize(
                            fraction = 1.0f
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        Column(
                            modifier = Modifier.background(
                                color = colorResource(
                                    id = R.color.light_black
                                )
                                    .copy(
                                        alpha = 0.8f
                                    ),
                                shape = RoundedCornerShape(
                                    size = 8.dp
                                )
                            )
                                .fillMaxWidth(
                                    fraction = 1.0f
                                ),
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                            content = {
                                Image(
                                    painter = painterResource(
                                        id = imageId
                                    ),
                                    contentDescription = "Random Dream",
                                    modifier = with(receiver = sharedTransitionScope) {
                                        // The chain sits inside with(sharedTransitionScope)
                                        // because sharedElement and rememberSharedContentState are
                                        // members of that scope. With matchHeightConstraintsFirst
                                        // = false, width is resolved first and height becomes
                                        // width / 1.7777778, so a 368 dp wide card gives an image
                                        // about 207 dp tall. The key depends only on imageId, so
                                        // the transition pairs with whichever element elsewhere
                                        // uses the same "image/$imageId" key. bounds changes
                                        // animate with a default tween(). The clip comes after
                                        // this block and rounds only the top corners, which match
                                        // the card's 8 dp corners while the bottom edge stays
                                        // square above the title.
                                        Modifier
                                            .aspectRatio(
                                                ratio = 1.7777778f,
                                                matchHeightConstraintsFirst = false
                                            )
                                            .fillMaxWidth(
                                                fraction = 1.0f
                                            )
                                            .sharedElement(
                                                state = rememberSharedContentState(
                                                    key = "image/$imageId"
                                                ),
                                                animatedVisibilityScope = animatedVisibilityScope,
                                                boundsTransform = { _, _ -> tween() }
                                            )
                                    }
                                        .clip(
                                            shape = RoundedCornerShape(
                                                topStart = 8.dp,
                                                topEnd = 8.dp,
                                                bottomEnd = 0.dp,
                                                bottomStart = 0.dp
                                            )
                                        ),
                                    contentScale = ContentScale.Crop
                                )
                                Text(
                                    text = "Random Dream Picker",
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 16.dp
                                        )
                                        .padding(
                                            top = 8.dp
                                        ),
                                    color = Color.White,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.headlineSmall
                                )
                                Spacer(
                                    modifier = Modifier.height(
                                        height = 8.dp
                                    )
                                )
                                TypewriterText(
                                    text = "Reading a random dream is important because it sharpens your ability to recall dreams and reveals underlying patterns, crucial for insightful dream analysis and mastering lucid dreaming.",
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 16.dp
                                        )
                                        .fillMaxWidth(
                                            fraction = 1.0f
                                        ),
                                    maxLines = 0x5,
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = Color.White,
                                    charDelay = 0x226
                                )
                                Spacer(
                                    modifier = Modifier.height(
                                        height = 16.dp
                                    )
                                )
                            }
                        )
                        Spacer(
                            modifier = Modifier.weight(
                                weight = 1.0f,
                                fill = true
                            )
                        )
                        Button(
                            onClick = {
                                onEvent(RandomToolEvent.GetRandomDream)
                            },
                            modifier = Modifier
                                .padding(
                                    all = 0x5.dp
                                )
                                .fillMaxWidth(
                                    fraction = 1.0f
                                ),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(
                                    id = R.color.RedOrange
                                ).copy(
                                    alpha = 0.8f
                                )
                            ),
                            content = {
                                Text(
                                    text = "Pick Random Dream"
                                )
                            }
                        )
                    }
                )
            }

            // Dream interpretation branch. The outer column uses fillMaxHeight, and the card has
            // no fillMaxWidth of its own, so the card's width follows its widest child. Both the
            // image and the description request full width, though. Texts and content description
            // differ from branch 0, and the button sends GetDreams, the same event the dream world
            // branch sends.
            1 -> {// InterpretDreamsToolScreenCardContent
                // As in branch 0, padding is applied before the size modifier, so the top inset,
                // bottomPadding and 16 dp on every side are taken away before fillMaxHeight spends
                // the rest. Only the height is forced to the maximum here; the width comes from
                // the children. The weighted Spacer below again takes the height the card leaves
                // over, so the button stays at the bottom.
                Column(
                    modifier = Modifier
                        .dynamicBottomNavigationPadding()
                        .padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = bottomPadding
                        )
                        .padding(
                            all = 16.dp
                        )
                        .fillMaxHeight(
                            fraction = 1.0f
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        Column(
                            modifier = Modifier.background(
                                color = colorResource(
                                    id = R.color.light_black
                                )
                                    .copy(
                                        alpha = 0.8f
                                    ),
                                shape = RoundedCornerShape(
                                    size = 8.dp
                                )
                            ),
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                            content = {
                                Image(
                                    painter = painterResource(
                                        id = imageId
                                    ),
                                    contentDescription = "Mass Interpretation Tool",
                                    modifier = with(receiver = sharedTransitionScope) {
                                        // This image chain is the same as in branch 0, so the
                                        // 16:9-style sizing, the shared element key
                                        // "image/$imageId" and the top-only 8 dp clip behave
                                        // identically. Because the key holds no toolIndex, two
                                        // screens that show the same imageId pair up even if they
                                        // use different branches.
                                        Modifier
                                            .aspectRatio(
                                                ratio = 1.7777778f,
                                                matchHeightConstraintsFirst = false
                                            )
                                            .fillMaxWidth(
                                                fraction = 1.0f
                                            )
                                            .sharedElement(
                                                state = rememberSharedContentState(
                                                    key = "image/$imageId"
                                                ),
                                                animatedVisibilityScope = animatedVisibilityScope,
                                                boundsTransform = { _, _ -> tween() }
                                            )
                                    }
                                        .clip(
                                            shape = RoundedCornerShape(
                                                topStart = 8.dp,
                                                topEnd = 8.dp,
                                                bottomEnd = 0.dp,
                                                bottomStart = 0.dp
                                            )
                                        ),
                                    contentScale = ContentScale.Crop
                                )
                                Text(
                                    text = "Interpret Multiple Dreams",
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 16.dp
                                        )
                                        .padding(
                                            top = 8.dp
                                        ),
                                    color = Color.White,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.headlineSmall
                                )
                                Spacer(
                                    modifier = Modifier.height(
                                        height = 8.dp
                                    )
                                )
                                TypewriterText(
                                    text = "Interpretation tool for multiple dreams. This allows you to select multiple dreams and analyze them together. You can find common themes, emotions, and symbols in your dreams.",
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 16.dp
                                        )
                                        .fillMaxWidth(
                                            fraction = 1.0f
                                        ),
                                    maxLines = 0x5,
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = Color.White,
                                    charDelay = 0x226
                                )
                                Spacer(
                                    modifier = Modifier.height(
                                        height = 16.dp
                                    )
                                )
                            }
                        )
                        Spacer(
                            modifier = Modifier.weight(
                                weight = 1.0f,
                                fill = true
                            )
                        )
                        Button(
                            onClick = {
                                onEvent(RandomToolEvent.GetDreams)
                            },
                            modifier = Modifier
                                .padding(
                                    all = 0x5.dp
                                )
                                .fillMaxWidth(
                                    fraction = 1.0f
                                ),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(
                                    id = R.color.RedOrange
                                ).copy(
                                    alpha = 0.8f
                                )
                            ),
                            content = {
                                Text(
                                    text = "Interpret Dreams"
                                )
                            }
                        )
                    }
                )
            }

            else -> {// PaintDreamWorldToolCardContent
                // Dream world branch, taken for every toolIndex other than 0 and 1, negatives
                // included. Compared with the others, the card has 12 dp corners, alpha 0.85 and
                // 16 dp inner padding (0x10.dp). It also adds spacers around the title, uses a
                // different charDelay for the description, and ends with a fixed 150 dp box
                // showing static "Dream Map Preview" text. The button has only vertical padding of
                // 8 dp, 12 dp corners and alpha 0.9, and it sends GetDreams. The outer padding of
                // 0x10.dp equals the 16 dp used by the other branches.
                Column(
                    modifier = Modifier
                        .dynamicBottomNavigationPadding()
                        .padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = bottomPadding
                        )
                        .padding(
                            all = 0x10.dp
                        )
                        .fillMaxHeight(
                            fraction = 1.0f
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        Column(
                            modifier = Modifier
                                .background(
                                    color = colorResource(
                                        id = R.color.light_black
                                    )
                                        .copy(
                                            alpha = 0.85f
                                        ),
                                    shape = RoundedCornerShape(
                                        size = 12.dp
                                    )
                                )
                                .padding(
                                    all = 0x10.dp
                                ),
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top,
                            content = {
                                Image(
                                    painter = painterResource(
                                        id = imageId
                                    ),
                                    contentDescription = "Dream Visualization Tool",
                                    modifier = with(receiver = sharedTransitionScope) {
                                        // Here the image sits inside the card's 16 dp padding, so
                                        // fillMaxWidth resolves to the card width minus 32 dp. For
                                        // example, a 368 dp card gives a 336 dp wide image and,
                                        // through the aspect ratio, about 189 dp of height. The
                                        // top clip uses 12 dp to match this card's corner radius.
                                        // The shared element key has the same format as in the
                                        // other branches, so the transition pairs with other
                                        // screens in the same way.
                                        Modifier
                                            .aspectRatio(
                                                ratio = 1.7777778f,
                                                matchHeightConstraintsFirst = false
                                            )
                                            .fillMaxWidth(
                                                fraction = 1.0f
                                            )
                                            .sharedElement(
                                                state = rememberSharedContentState(
                                                    key = "image/$imageId"
                                                ),
                                                animatedVisibilityScope = animatedVisibilityScope,
                                                boundsTransform = { _, _ -> tween() }
                                            )
                                    }
                                        .clip(
                                            shape = RoundedCornerShape(
                                                topStart = 12.dp,
                                                topEnd = 12.dp,
                                                bottomEnd = 0.dp,
                                                bottomStart = 0.dp
                                            )
                                        ),
                                    contentScale = ContentScale.Crop
                                )
                                Spacer(
                                    modifier = Modifier.height(
                                        height = 12.dp
                                    )
                                )
                                Text(
                                    text = "Dream World",
                                    modifier = Modifier.padding(
                                        horizontal = 16.dp
                                    ),
                                    color = Color.White,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.headlineSmall
                                )
                                Spacer(
                                    modifier = Modifier.height(
                                        height = 12.dp
                                    )
                                )
                                TypewriterText(
                                    text = "Visualize your dream worlds to gain deeper insights. Select and compile multiple dreams to create a comprehensive visual map. Identify and understand recurring themes, patterns, and symbols within your dreamscape.",
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 16.dp
                                        )
                                        .fillMaxWidth(
                                            fraction = 1.0f
                                        ),
                                    maxLines = 0x5,
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = Color.White,
                                    charDelay = 0x1f4
                                )
                                Spacer(
                                    modifier = Modifier.height(
                                        height = 16.dp
                                    )
                                )
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth(
                                            fraction = 1.0f
                                        )
                                        .height(
                                            height = 150.dp
                                        )
                                        .background(
                                            color = colorResource(
                                                id = R.color.light_black
                                            )
                                                .copy(
                                                    alpha = 0.5f
                                                ),
                                            shape = RoundedCornerShape(
                                                size = 8.dp
                                            )
                                        ),
                                    contentAlignment = Alignment.Center,
                                    content = {
                                        Text(
                                            text = "Dream Map Preview",
                                            color = Color.White.copy(
                                                alpha = 0.7f
                                            ),
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }
                                )
                            }
                        )
                        Spacer(
                            modifier = Modifier.weight(
                                weight = 1.0f,
                                fill = true
                            )
                        )
                        Button(
                            modifier = Modifier
                                .padding(
                                    vertical = 8.dp
                                )
                                .fillMaxWidth(
                                    fraction = 1.0f
                                ),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(
                                    id = R.color.RedOrange
                                ).copy(
                                    alpha = 0.9f
                                )
                            ),
                            shape = RoundedCornerShape(
                                size = 12.dp
                            ),
                            onClick = {
                                onEvent(RandomToolEvent.GetDreams)
                            },
                            content = {
                                Text(
                                    text = "Visualize Dream World"
                                )
                            }
                        )
                    }
                )
            }
        }
    }
}
