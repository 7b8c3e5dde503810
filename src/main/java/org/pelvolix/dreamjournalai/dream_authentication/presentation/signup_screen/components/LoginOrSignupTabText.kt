/*
 * Draws one bold, single-line tab label in white when it names the active layout, and at half
 * opacity otherwise.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.LoginOrSignupTabText(
    isLoginLayout: Boolean,
    text: String,
    isSignUpLayout: Boolean
) {
    // The match is on exact, case-sensitive text, so "Login" lights only with isLoginLayout and
    // "Signup" only with isSignUpLayout; any other text, such as "Sign up", is always dimmed.
    val color = if ((isLoginLayout && text == "Login") ||
        (isSignUpLayout && text == "Signup")
    ) {
        Color.White
    } else {
        // If both flags are true, each label still lights only when its own text matches.
        Color.White.copy(alpha = .5f)
    }

    Text(
        text = text,
        modifier = Modifier.padding(8.dp, 8.dp, 8.dp, 8.dp),
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1
    )
}
