/*
 * Keeps the top bar's icon and button lambdas as single shared instances, so every recomposition
 * receives the same objects. The back icon is white and meant for the navigation slot. The
 * transparent menu button fills the actions slot with an invisible control that does nothing when
 * tapped.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import org.pelvolix.dreamjournalai.R

// Shared composable pieces of the top bar with a navigate-up button
internal object DreamToolScreenWithNavigateUpTopBarSingletons {
    @JvmField
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Menu",
            tint = colorResource(id = R.color.white)
        )
    }

    /**
     * A Color.Transparent tint draws nothing, yet the icon keeps its normal size.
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
     * The click handler is empty and the icon is invisible, but the button still takes its usual
     * size and touch area.
     */
    @JvmField
    val transparentMenuButton: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            content = transparentMenuIcon
        )
    }
}
