/*
 * Stacks a hint Text on top of a bare BasicTextField inside one Box. By default the hint shows
 * only while the field's text is empty.
 */
package org.pelvolix.dreamjournalai.core.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle

/**
 * A borderless text field whose hint is drawn in the field's own text style while isHintVisible.
 */
@Composable
fun TransparentHintTextField(
    hint: String,
    modifier: Modifier = Modifier,
    hintModifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle(),
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    textFieldState: TextFieldState,
    isHintVisible: Boolean = textFieldState.text.isEmpty(),
) {
    Box(modifier = modifier) {
        // The cursor takes the text style's color, so it matches the typed text. singleLine picks
        // between single-line and multi-line limits.
        BasicTextField(
            state = textFieldState,
            enabled = enabled,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            lineLimits = if (singleLine) TextFieldLineLimits.SingleLine else TextFieldLineLimits.MultiLine(),
            cursorBrush = SolidColor(textStyle.color)
        )
        // The default is read at composition, so the hint hides once typing makes the state's text
        // non-empty. A caller may pass its own flag instead.
        if (isHintVisible) {
            Text(text = hint, style = textStyle, modifier = hintModifier)
        }
    }
}
