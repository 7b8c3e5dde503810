/*
 * Shows the user's dream-token balance as a small pill: a token icon followed by the count, which
 * animates whenever dreamTokens changes. The caller's modifier comes first in the chain, so any
 * size or padding it sets applies before the clip and the translucent fill.
 */
package org.pelvolix.dreamjournalai.core.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import org.pelvolix.dreamjournalai.R

@Composable
fun DreamTokenLayout(
    dreamTokens: Int,
    modifier: Modifier = Modifier
) {

    // Clip comes before background, so the 30% black fill is cut to the 16dp rounded shape; with
    // the two swapped, the fill would keep square corners.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(
                color = colorResource(id = R.color.black)
                    .copy(alpha = 0.3f)
            ),
        verticalAlignment = Alignment
            .CenterVertically,
        horizontalArrangement = Arrangement
            .Start
    ) {

        // The image model is a lambda that returns a drawable resource id for Coil to load. The
        // 40dp size includes the padding, so the icon draws in about 36dp wide by 32dp high. The
        // end padding is 0dp so the icon sits right against the number.
        CoilImage(
            imageModel = {
                R.drawable.dream_token_adobe_express
            },
            imageOptions = ImageOptions(
                contentScale = ContentScale.Fit
            ),
            modifier = Modifier
                .size(
                    40.dp
                )
                .padding(
                    start = 4.dp,
                    top = 4.dp,
                    end = 0.dp,
                    bottom = 4.dp
                )
        )

        // Animate changes of the token count
        AnimatedContent(
            targetState = dreamTokens,
            label = ""
        ) { targetState ->

            Text(
                text = "$targetState",
                modifier = Modifier
                    .padding(
                        end = 8.dp
                    ),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
