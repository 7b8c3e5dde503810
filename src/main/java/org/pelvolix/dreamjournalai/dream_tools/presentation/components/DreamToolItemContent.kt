/*
 * Draws one dream tool card's body inside a Column: a 16:9 cropped image with rounded top corners,
 * then a one-line centered marquee label between two equal spacers. When enabled is false, the
 * image drops to 40% opacity and the label turns gray and shows a fixed placeholder instead of the
 * title.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class DreamToolItemContent(
    val enabled: Boolean,
    val title: String,
    val icon: Int,
    val description: String,
    val modifier: Modifier,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val alpha = if (enabled) 1f else 0.4f
        val textColor = if (enabled) Color.White else Color.Gray
        val text = if (enabled) title else "Coming soon.."
        // The caller's modifier is applied only to the image, never to the label, so any size or
        // click modifiers passed in affect just the picture.
        Image(
            modifier = modifier
                .alpha(alpha)
                .aspectRatio(16 / 9f)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp, 8.dp, 0.dp, 0.dp)),
            painter = painterResource(icon),
            contentDescription = description,
            contentScale = ContentScale.Crop
        )
        // Both spacers take weight 1, which centers the label vertically in the height left below
        // the image; weight comes from the ColumnScope receiver, so invoke must be called inside a
        // Column.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .basicMarquee()
                .padding(),
            color = textColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
