/*
 * Builds the content of a Google sign-in button: a 32dp logo followed by black 18sp text, both
 * arranged by the caller's row.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.pelvolix.dreamjournalai.R

/**
 * The null contentDescription keeps screen readers from announcing the logo, leaving the text to
 * name the action; the 8dp start padding separates the text from the icon.
 */
val signInGoogleButtonContent: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_google_logo),
        contentDescription = null,
        modifier = Modifier.size(32.dp)
    )
    Text(
        text = "Sign in with Google",
        modifier = Modifier.padding(start = 8.dp),
        color = Color.Black,
        fontSize = 18.sp
    )
}
