/*
 * Holds reusable composable pieces for the notifications top bar: a centered white title, a white
 * menu icon, and a transparent copy of that icon inside a no-op IconButton. The transparent
 * version takes the same space as the visible icon but draws nothing.
 */
package org.pelvolix.dreamjournalai.dream_notifications.presentation.components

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
 * Kept as composable lambdas, so each can be passed straight into a slot parameter without being
 * wrapped.
 */
internal val notificationsTitle: @Composable (() -> Unit) = {
    val white = colorResource(id = R.color.white)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxWidth lets the Box span the bar, so centering uses the full width; the Box's
        // contentAlignment and the Text's own align both center it.
        Text(
            color = white,
            text = "Notifications",
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

internal val menuIcon: @Composable (() -> Unit) = {
    Icon(
        Icons.Default.Menu,
        contentDescription = "Menu",
        tint = colorResource(id = R.color.white)
    )
}

/**
 * Color.Transparent keeps the icon's size and layout but makes it invisible.
 */
internal val transparentMenuIcon: @Composable (() -> Unit) = {
    Icon(
        Icons.Default.Menu,
        contentDescription = "Menu",
        tint = Color.Transparent
    )
}

// Invisible placeholder button that keeps the title centered
internal val transparentMenuButton: @Composable (RowScope.() -> Unit) = {
    IconButton(
        onClick = {}
    ) {
        // The click handler is empty, so tapping this placeholder runs no action.
        transparentMenuIcon()
    }
}
