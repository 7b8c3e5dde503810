/*
 * Stores the arguments for one DreamToolItem call and replays them when invoked, so a tool card
 * can be passed around as an object; invoke forwards every field unchanged.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class DreamToolItemLambda(
    val title: String,
    val icon: Int,
    val description: String,
    val enabled: Boolean,
    val modifier: Modifier,
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        DreamToolItem(
            title = title,
            icon = icon,
            description = description,
            enabled = enabled,
            modifier = modifier,
            onClick = onClick
        )
    }
}
