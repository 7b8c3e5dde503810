// Stand-in for Compose's rememberAnimatedVectorPainter (animation-graphics is not served at the
// Compose version the app uses): paints the animated vector as it starts, or as its animations
// leave it when atEnd, without the frames between.
@file:JvmName("AnimatedVectorPainterResources_androidKt")

package androidx.compose.animation.graphics.res

import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter

@Composable
fun rememberAnimatedVectorPainter(animatedImageVector: AnimatedImageVector, atEnd: Boolean): Painter =
    rememberVectorPainter(if (atEnd) animatedImageVector.end else animatedImageVector.start)
