/*
 * Provides black 15sp "Login" text for use as button content.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver lets this be passed directly as a Material button's content slot.
 */
val loginButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Login", color = Color.Black, fontSize = 15.sp)

}
