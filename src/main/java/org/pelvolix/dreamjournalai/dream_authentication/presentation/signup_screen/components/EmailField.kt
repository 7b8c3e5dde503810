/*
 * Supplies a white "Email" label as a reusable composable lambda for text fields.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val emailLabel = @Composable {
    Text(text = "Email", color = Color.White)
}
