/*
 * Defines a white "Password" label and a dimmed "Forgot password?" text meant for a button's row.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A plain composable lambda, unlike the RowScope one below, so it fits a text field's label slot.
 */
val passwordLabel = @Composable {
    Text(text = "Password", color = Color.White)
}
/**
 * Alpha 0.7 softens the white so this link stands out less than the labels.
 */
val forgotPasswordLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Forgot password?", color = Color.White.copy(alpha = 0.7f))

}
