/*
 * Holds a blur radius, 10 by default, and composes a blurred painter from a loaded bitmap and its
 * painter through rememberBlurPainter.
 */
package com.skydoves.landscapist.transformation.blur

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter

/**
 * Plugin that applies blur transformation to the image.
 */
data class BlurTransformationPlugin(
  val radius: Int = 10
) {
  @Composable
  fun compose(imageBitmap: ImageBitmap, painter: Painter): Painter {
    return painter.rememberBlurPainter(imageBitmap, radius)
  }
}
