/*
 * Shows one image on a black full-screen background, with a back button and a flag button in a row
 * across the top. The decoded URL is both the image source and the shared-element key, so the
 * image can animate from an element with the same key within the given transition scopes. Flagging
 * is handed off: the Flag event carries the URL and a callback that, when invoked, asks the main
 * screen for a confirmation snackbar.
 */
package org.pelvolix.dreamjournalai.dream_fullscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Report
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent

/**
 * Shows a dream's AI image over the whole screen, with a back arrow and a report icon that flags
 * the image. imageID arrives URL-encoded (the route re-encodes it); it is decoded to load the
 * image, to flag it and as the shared element key "image/<url>".
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun FullScreenImageScreen(
    sharedTransitionScope: SharedTransitionScope,
    imageID: String,
    animatedContentScope: AnimatedContentScope,
    onFullScreenEvent: (FullScreenEvent.Flag) -> Unit,
    onMainEvent: (MainScreenEvent) -> Unit,
    onBackArrowPressed: () -> Unit,
) {
    // Decoding turns escapes back into characters, so a%2Fb.png becomes a/b.png; it runs again on
    // each recomposition.
    val imageUrl = URLDecoder.decode(imageID, StandardCharsets.UTF_8.toString())

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // sharedElement and rememberSharedContentState are members of SharedTransitionScope, so
        // they are only reachable inside this with block.
        with(sharedTransitionScope) {
            CoilImage(
                imageModel = { imageUrl },
                modifier = Modifier
                    .fillMaxSize()
                    .sharedElement(
                        rememberSharedContentState(key = "image/$imageUrl"),
                        animatedVisibilityScope = animatedContentScope
                    ),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Fit,
                    contentDescription = "Dream image"
                )
            )
        }
        // Placed after the image in the Box, so the row is drawn on top of it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackArrowPressed) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
            }
            // The weighted spacer takes all leftover width, pushing the flag button to the right
            // edge.
            Spacer(Modifier.weight(1f))
            IconButton(
                onClick = {
                    onFullScreenEvent(
                        FullScreenEvent.Flag(imageUrl) {
                            // Runs only if whoever handles the Flag event invokes this callback.
                            onMainEvent(MainScreenEvent.ShowSnackBar("Image flagged successfully"))
                        }
                    )
                }
            ) {
                Icon(Icons.Filled.Report, contentDescription = "Flag image", tint = Color.White)
            }
        }
    }
}
