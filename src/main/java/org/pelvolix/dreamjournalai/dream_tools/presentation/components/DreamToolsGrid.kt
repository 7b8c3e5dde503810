/*
 * Sets up the tools grid and one height holder, columnSize, which every cell built by
 * DreamToolsGridLambda shares.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Declared on SharedTransitionScope so that this scope can be passed on to the cells as
 * this@DreamToolsGrid.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.DreamToolsGrid(
    animatedVisibilityScope: AnimatedContentScope,
    onNavigate: (String, Int) -> Unit,
    modifier: Modifier
){
    // remember keeps the value through recompositions; it starts at 0, which imposes no minimum
    // height.
    val columnSize = remember { mutableLongStateOf(0L) }
    // The grid always has exactly two columns with 5dp padding around the content.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        contentPadding = PaddingValues(5.dp)
    ) {
        // The lambda that DreamToolsGridLambda returns is applied at once to this grid's
        // LazyGridScope.
        DreamToolsGridLambda(columnSize, onNavigate, this@DreamToolsGrid, animatedVisibilityScope, 0)(this)
    }
}
