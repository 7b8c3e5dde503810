/*
 * Pieces of the statistics top bar, kept as composable lambda values so the bar can pass them
 * straight to its slots. The title and the visible menu icon use the white colour resource; the
 * placeholder button holds the same Menu icon tinted fully transparent, and its onClick does
 * nothing. Because both buttons are the same size, the centred title lands at the centre of the
 * whole bar.
 */
package org.pelvolix.dreamjournalai.dream_statistics.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import org.pelvolix.dreamjournalai.R

/**
 * The text is centred across the full width, inset 8dp on each side.
 */
public val dreamStatisticTopBarTitle: @Composable () -> Unit = {
    Box(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal =
                8.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // The colour is read from resources at composition, so it follows the current
        // configuration.
        Text(
            text = "Statistics",
            modifier = Modifier.align(Alignment.Center),
            color =
            colorResource(
                id =
                R.color.white
            )
        )
    }
}
/**
 * Passed as the navigation button's content in DreamStatisticScreenTopBar.
 */
public val dreamStatisticMenuIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Menu,
        contentDescription = "Menu",
        tint = colorResource(id = R.color.white)
    )
}
// Menu icon drawn fully transparent.
public val dreamStatisticTransparentMenuIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Menu,
        contentDescription = "Menu",
        tint = Color.Transparent
    )
}
/**
 * The transparent icon is invisible but still takes up the button's space in the bar.
 */
public val dreamStatisticTransparentMenuButton: @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = {},
        content = dreamStatisticTransparentMenuIcon
    )
}
