// The com.selletra.animatedlist library is not served; its missing members are written here from
// their callers (the first commit holds its other part).
package com.selletra.animatedlist.model

import androidx.compose.ui.graphics.Color

/**
 * Where an item of the row stands against the selector: fraction is 1 on the selector and 0 from
 * itemScaleRange slots away; scale and color follow it between the inactive and the active look.
 */
data class AnimationProgress(
    val fraction: Float,
    val scale: Float,
    val color: Color
)
