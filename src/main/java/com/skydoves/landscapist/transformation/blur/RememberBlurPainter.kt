package com.skydoves.landscapist.transformation.blur

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.painter.Painter
import com.skydoves.landscapist.transformation.RenderScriptToolkit
import com.skydoves.landscapist.transformation.TransformationPainter

/**
 * Creates and remembers a blur transformed [Painter] from the given [ImageBitmap].
 *
 * @param imageBitmap The bitmap to apply blur transformation to.
 * @param radius The radius of the blur effect. Higher values create more blur.
 * @return A [Painter] with blur transformation applied.
 */
@Composable
public fun Painter.rememberBlurPainter(
    imageBitmap: ImageBitmap,
    radius: Int
): Painter {
    // Only ARGB_8888 and ALPHA_8 bitmaps are blurred as they are. Any other config is first copied
    // to an immutable ARGB_8888 bitmap.
    val bitmap = imageBitmap.asAndroidBitmap()
    var editBitmap = bitmap
    if (bitmap.config != Bitmap.Config.ARGB_8888 && bitmap.config != Bitmap.Config.ALPHA_8) {
        editBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
    }
    // Keyed on imageBitmap and radius, so the blur runs again only when one of them changes.
    val blurBitmap = remember(imageBitmap, radius) {
        iterativeBlur(
            bitmap = editBitmap,
            radius = radius,
        )
    }
    
    return remember(this, blurBitmap) {
        TransformationPainter(
            imageBitmap = AndroidImageBitmap(blurBitmap),
            painter = this,
        )
    }
}

/**
 * Applies iterative blur to the bitmap for smooth radius values above 25.
 * This technique allows achieving blur radius values higher than the 25 limit
 * by applying multiple iterations of the maximum 25 radius blur.
 *
 * @param bitmap The source bitmap to blur.
 * @param radius The total blur radius to achieve.
 * @return The blurred bitmap.
 */
private fun iterativeBlur(bitmap: Bitmap, radius: Int): Bitmap {
  // For example, radius 60 gives temp 61: one pass at 11, then two passes at 25. Radius 10 gives a
  // single pass at 11. Radius 24 gives temp 25: no pass at 0, one pass at 25.
  var temp = radius + 1
  val iter = temp / 25
  temp %= 25
  var targetBitmap = if (temp > 0) RenderScriptToolkit.blur(bitmap, temp) else bitmap
  for (i in 0 until iter) {
    targetBitmap = RenderScriptToolkit.blur(targetBitmap, 25)
  }
  return targetBitmap
}
