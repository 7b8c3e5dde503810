/*
 * Builds guest-account button content: a 32dp anonymous icon, then 18sp text padded 8dp from it,
 * arranged by the enclosing row.
 */
package org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.pelvolix.dreamjournalai.R

/**
 * Unlike the Google content, the text color comes from the R.color.white resource rather than a
 * fixed Color; the icon has no content description, so only the text is read aloud.
 */
val guestAccountContent: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.anonymous_icon),
        contentDescription = null,
        modifier = Modifier.size(32.dp)
    )
    Text(
        text = "Guest Account",
        modifier = Modifier.padding(start = 8.dp),
        color = colorResource(id = R.color.white),
        fontSize = 18.sp
    )
}
