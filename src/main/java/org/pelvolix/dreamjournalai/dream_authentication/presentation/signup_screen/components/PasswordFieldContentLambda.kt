/*
 * Builds the single-line outlined password input from values passed into the constructor. Each
 * composition reads passwordIsVisible to pick both the masking transformation and the eye icon,
 * and tapping that icon flips the shared MutableState, which triggers recomposition. The field
 * keeps no text of its own: it shows the password given in and sends each edit to onValueChange.
 * The trailing slot comes from PasswordFieldTextButtonLambda, which adds a forgot-password button
 * only when isLoginLayout is true.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.pelvolix.dreamjournalai.R

// Content of the AnimatedVisibility that shows the password text field.
internal class PasswordFieldContentLambda(
    private val modifier: Modifier,
    private val focusManager: FocusManager,
    private val password: String,
    private val onValueChange: (String) -> Unit,
    private val passwordIsVisible: MutableState<Boolean>,
    private val isLoginLayout: Boolean,
    private val forgotPassword: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Starts from the inherited LocalTextStyle so other settings carry over, and overrides
        // only the color (white) and the font size (16sp).
        val textStyle = LocalTextStyle.current.copy(color = Color.White, fontSize = 16.sp)
        // When the flag is true the text is shown as typed. When it is false
        // PasswordVisualTransformation masks every character, so "abc" shows as three bullets
        // while the stored value stays "abc".
        val visualTransformation =
            if (passwordIsVisible.value) VisualTransformation.None else PasswordVisualTransformation()
        // Asks the input method for a password keyboard. The choice affects only which keyboard
        // appears, not the text that is stored.
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
        // The caller's modifier is applied first, then full width and an 8dp gap below. The block
        // given to onKeyboardDismiss clears focus through focusManager, so the field does not keep
        // focus after the keyboard closes.
        val textModifier = modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .onKeyboardDismiss { focusManager.clearFocus() }
        // Focused and unfocused containers share the same light_black at 70% alpha, so focus shows
        // only through the border: white at 40% when focused, transparent otherwise. In the error
        // state the cursor, border and leading icon turn red.
        val colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = colorResource(R.color.light_black).copy(alpha = 0.7f),
            unfocusedContainerColor = colorResource(R.color.light_black).copy(alpha = 0.7f),
            disabledContainerColor = Color.Transparent,
            errorContainerColor = Color.Transparent,
            cursorColor = Color.White,
            errorCursorColor = Color.Red,
            focusedBorderColor = Color.White.copy(alpha = 0.4f),
            unfocusedBorderColor = Color.Transparent,
            disabledBorderColor = Color.Black,
            errorBorderColor = Color.Red,
            focusedLeadingIconColor = Color.Black,
            unfocusedLeadingIconColor = Color.Black,
            disabledLeadingIconColor = Color.Black,
            errorLeadingIconColor = Color.Red,
        )
        // The value is the constructor's password string. Typed text appears only once the caller
        // handles onValueChange and composes this field again with the new password.
        OutlinedTextField(
            value = password,
            onValueChange = { onValueChange(it) },
            modifier = textModifier,
            textStyle = textStyle,
            label = { Text(text = "Password") },
            leadingIcon = {
                IconButton(onClick = { passwordIsVisible.value = !passwordIsVisible.value }) {
                    // The icon follows the same flag as the transformation: Visibility while the
                    // text is shown, VisibilityOff while it is masked.
                    Icon(
                        imageVector = if (passwordIsVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                        contentDescription = null,
                    )
                }
            },
            trailingIcon = { PasswordFieldTextButtonLambda(forgotPassword, isLoginLayout)() },
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            colors = colors,
        )
    }
}
