/*
 * Helpers for image composables: requestOf turns any data into an ImageRequest, remembered per
 * context and data, and two shared constants give an original-size resolver and all-zero
 * constraints.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import coil.request.ImageRequest
import coil.size.RealSizeResolver
import coil.size.Size

@Composable
@NonRestartableComposable
internal fun requestOf(data: Any?): ImageRequest {
    // An ImageRequest passes through unchanged, so it is neither rebuilt nor remembered.
    if (data is ImageRequest) return data
    val context = LocalContext.current
    return remember(context, data) { ImageRequest.Builder(context).data(data).build() }
}

internal val OriginalSizeResolver = RealSizeResolver(Size.ORIGINAL)

internal val ZeroConstraints = Constraints(0, 0, 0, 0)
