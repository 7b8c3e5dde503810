/*
 * Draws the search input shown in a top bar: a single-line text field with a rounded, translucent
 * white background, bound to the caller's TextFieldState. The hint text and when the hint shows
 * depend on searchDreams. Typed text goes straight into the shared state, and this composable
 * keeps no state of its own.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.TransparentHintTextField

@Composable
internal fun SearchPlaceholderContent(
    searchedTextFieldState: TextFieldState,
    searchDreams: Boolean
) {
    // Worked out again on each recomposition, so it follows every keystroke; only the
    // symbol-search branch below uses it.
    val isEmpty = searchedTextFieldState.text.toString().isEmpty()

    val textStyle = MaterialTheme.typography.headlineSmall.copy(color = colorResource(id = R.color.white))

    // The clip comes first so the rectangular background is cut to 10dp rounded corners. The two
    // paddings add up: the text sits 8dp from the start edge, 6dp from the top and bottom, and 4dp
    // from the end, inside a 20% alpha white background.
    TransparentHintTextField(
        hint = (if (!searchDreams) "Search symbol..." else "Search dream..."),
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(
                colorResource(id = R.color.white).copy(.20f),
                shape = RectangleShape
            )
            .padding(start = 4.dp, top = 2.dp, bottom = 2.dp)
            .fillMaxWidth(1.00f)
            .padding(4.dp)
            .focusable(),
        singleLine = true,
        textStyle = textStyle,
        textFieldState = searchedTextFieldState,
        // Symbol search hides the hint on any input, dream search only on non-blank input
        isHintVisible = if (!searchDreams) isEmpty
        else searchedTextFieldState.text.isBlank()
    )
}
