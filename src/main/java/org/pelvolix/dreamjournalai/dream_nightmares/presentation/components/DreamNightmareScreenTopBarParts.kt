/*
 * Provides composable lambdas used as pieces of a top bar: a centered white "Nightmares" title, a
 * white menu icon, and a transparent menu icon inside a button whose click does nothing. Each is
 * stored as a value rather than declared as a function, so callers can pass it directly into slots
 * that expect composable content.
 */
package org.pelvolix.dreamjournalai.dream_nightmares.presentation.components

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
 * The Box fills the full width with 8dp side padding and centers its text, so the title stays
 * centered across the bar.
 */
val nightmaresTitle: @Composable () -> Unit = { Box(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp),
    contentAlignment = Alignment.Center
) {
    Text(
        text = "Nightmares",
        color = colorResource(id = R.color.white),
        modifier = Modifier.align(Alignment.Center),
    )
}

}

val menuIcon: @Composable () -> Unit = { Icon(
    imageVector = Icons.Default.Menu,
    contentDescription = "Menu",
    tint = colorResource(id = R.color.white)
) }

/**
 * The transparent tint keeps the same size as the visible menu icon while drawing nothing.
 */
val transparentMenuIcon: @Composable () -> Unit = { Icon(
    imageVector = Icons.Default.Menu,
    contentDescription = "Menu",
    tint = Color.Transparent
) }

/**
 * The RowScope receiver means this can only be placed in row-scoped content, and the empty onClick
 * leaves presses without effect.
 */
val transparentMenuButton: @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = {}
    ) {
        transparentMenuIcon()
    }
}
