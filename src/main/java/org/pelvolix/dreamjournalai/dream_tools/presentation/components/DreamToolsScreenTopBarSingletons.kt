/*
 * Holds the pieces of the tools screen's top bar as composable lambdas. Each one is built once in
 * this object, and @JvmField exposes it as a plain field.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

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

// Shared composable pieces of the tools screen top bar
internal object DreamToolsScreenTopBarSingletons {
    /**
     * The title is white "Tools" text, centered in a full-width box with 8 dp of padding on each
     * side.
     */
    @JvmField
    val title: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Tools",
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.white),
            )
        }
    }

    @JvmField
    val menuIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "Menu",
            tint = colorResource(id = R.color.white)
        )
    }

    /**
     * This is the same menu icon, drawn in a transparent tint, so it takes up space without being
     * seen.
     */
    @JvmField
    val transparentMenuIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "Menu",
            tint = Color.Transparent
        )
    }

    /**
     * The button holds the invisible icon and does nothing when clicked, so it fills the room a
     * menu button would take.
     */
    @JvmField
    val transparentMenuButton: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = transparentMenuIcon
        )
    }
}
