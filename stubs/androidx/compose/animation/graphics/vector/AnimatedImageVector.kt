// Stand-in for Compose's AnimatedImageVector (androidx.compose.animation:animation-graphics is not
// served at the Compose version the app uses): an animated vector's drawable as it starts and as
// its animations leave it. The sheets calendar's header draws its chevrons with it.
package androidx.compose.animation.graphics.vector

import androidx.compose.ui.graphics.vector.ImageVector

class AnimatedImageVector internal constructor(
    internal val start: ImageVector,
    internal val end: ImageVector
) {
    companion object
}
