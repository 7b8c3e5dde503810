/*
 * Gives every shared-element bounds change in the tools grid a 500 ms tween, ignoring the start
 * and end rectangles; tween keeps its default easing.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.components

import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Rect

@OptIn(ExperimentalSharedTransitionApi::class)
object DreamToolsGridBoundsTransform : BoundsTransform {
    override fun transform(initialBounds: Rect, targetBounds: Rect): FiniteAnimationSpec<Rect> {
        return tween(500)
    }
}
