/*
 * Holds two composable lambdas kept as top-level values rather than functions. One draws a
 * blurred, cropped full-size background picked by index from Dream.dreamBackgroundImages; the
 * other draws the app title in bold white inside a full-height box.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream

/**
 * The index selects an entry of Dream.dreamBackgroundImages, which is passed on as a drawable
 * resource id; Crop fills the whole area and trims whatever overflows.
 */
val dreamBackgroundContent = @Composable { index: Int ->
    val dreamBackgroundImage = Dream.dreamBackgroundImages[index]
    Image(
        painter = painterResource(id = dreamBackgroundImage),
        contentDescription = "Dream Background",
        modifier = Modifier
            .fillMaxSize()
            .blur(15.dp),
        contentScale = ContentScale.Crop
    )
}

val appTitleContent = @Composable {
    Box(
        modifier = Modifier
            .fillMaxHeight(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier.align here overrides the box's TopStart contentAlignment, so the title sits in
        // the centre of the full-height box.
        Text(
            text = "Dream Journal AI",
            modifier = Modifier.align(alignment = Alignment.Center),
            color = colorResource(id = R.color.white),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
