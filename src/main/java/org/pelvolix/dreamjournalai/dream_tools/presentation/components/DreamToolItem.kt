/*
 * Draws one tool card. The outer Column supplies the spacing, rounded corners, a 70% translucent
 * background and the click, and DreamToolItemContent supplies what sits inside.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R

/**
 * One card of the tools grid: the tool's picture over its title. A disabled card does not react.
 * modifier goes to the picture.
 */
@Composable
fun DreamToolItem(
    title: String,
    icon: Int,
    description: String,
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val content = DreamToolItemContent(enabled, title, icon, description, modifier)
    // Clip comes before background and clickable, so both the fill and the ripple keep the 8dp
    // corners. The outer 5dp padding lies outside the tap area; the bottom 8dp lies inside it.
    Column(
        modifier = Modifier
            .padding(5.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.light_black).copy(alpha = 0.7f))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(bottom = 8.dp)
    ) {
        // Runs the content with this Column's scope as its receiver.
        with(content) { invoke() }
    }
}
