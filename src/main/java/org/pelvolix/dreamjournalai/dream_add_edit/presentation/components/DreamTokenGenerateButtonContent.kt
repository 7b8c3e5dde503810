/*
 * Draws one row of a generate button: the token image, the amount text, then a label that reads
 * "Free" when amount is 0 and "DreamToken" otherwise. After the label comes a copy of the image
 * and amount with transparent tint and color, so both sides take the same width and the two
 * equal-weight spacers keep the label centered. The class wraps this body as a composable that the
 * caller's Row runs.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.coil.CoilImage
import org.pelvolix.dreamjournalai.R

internal class DreamTokenGenerateButtonContent(
    private val amountText: String,
    private val amount: Int
) : Function3<RowScope, Composer, Int, Unit> {

    /**
     * Spacer weight is only available inside RowScope, so each spacer is built inside with(scope).
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The body runs as a composable lambda on the composer it is given.
        val content: @Composable () -> Unit = {
        CoilImage(
            imageModel = { R.drawable.dream_token },
            modifier = Modifier.size(40.dp),
        )
        Text(
            text = amountText,
            modifier = Modifier.padding(4.dp),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
        )
        with(scope) { Spacer(Modifier.weight(1f)) }
        Text(
            text = if (amount == 0) "Free" else "DreamToken",
            modifier = Modifier.padding(4.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        with(scope) { Spacer(Modifier.weight(1f)) }
        Icon(
            painter = painterResource(id = R.drawable.dream_token),
            contentDescription = "DreamToken",
            modifier = Modifier.size(40.dp),
            tint = Color.Transparent,
        )
        Text(
            text = amountText,
            modifier = Modifier.padding(4.dp),
            color = Color.Transparent,
            style = MaterialTheme.typography.titleMedium,
        )
    }
        // Runs the body on the composer and changed flags given to invoke, so it composes into the
        // caller's group.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
