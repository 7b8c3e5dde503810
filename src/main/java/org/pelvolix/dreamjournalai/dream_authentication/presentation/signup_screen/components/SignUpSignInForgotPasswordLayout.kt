/*
 * Holds three RowScope text lambdas for reset-password, back-to-login and signup button content,
 * each at 15sp.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * No color is set, so the text takes the content color supplied by the enclosing button, unlike
 * the two black labels below.
 */
val resetPasswordContent: @Composable RowScope.() -> Unit = {
    Text(text = "Reset Password", fontSize = 15.sp)
}
val backToLoginContent: @Composable RowScope.() -> Unit = {
    Text(text = "Back to Login", color = Color.Black, fontSize = 15.sp)
}
val signupContent: @Composable RowScope.() -> Unit = {
    Text(text = "Signup", color = Color.Black, fontSize = 15.sp)

}
