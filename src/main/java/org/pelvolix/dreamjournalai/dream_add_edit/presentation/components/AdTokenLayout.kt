/*
 * Lays out the payment buttons of an AI pop-up in a full-width column: an optional sky-blue ad
 * button above a dark-blue token button. Each button only reports the same amount to its own
 * callback, and the caller decides what that amount buys.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R

/**
 * The two ways to pay: watching an ad (shown while addAd; the Dream Painter's pop-up says so with
 * isDreamPainterPopUp, for its low quality) or spending amount dream tokens. Both callbacks get
 * the amount.
 */
@Composable
fun AdTokenLayout(
    onAdClick: (Int) -> Unit,
    onDreamTokenClick: (Int) -> Unit,
    addAd: Boolean = true,
    amount: Int,
    isDreamPainterPopUp: Boolean = addAd
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both flags must be true. isDreamPainterPopUp defaults to addAd, so by default addAd
        // alone decides, while passing addAd = true with isDreamPainterPopUp = false hides the ad
        // button. The token button is shown in every case.
        if (addAd && isDreamPainterPopUp) {
            Button(
                onClick = { onAdClick(amount) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.sky_blue))
            ) {
                Text(
                    text = stringResource(R.string.watch_ad),
                    color = colorResource(R.color.white),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        // An amount of 0 costs nothing and says "Free".
        Button(
            onClick = { onDreamTokenClick(amount) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.dark_blue))
        ) {
            // For example, amount 1 gives "1 DreamToken", 3 gives "3 DreamToken", and 0 gives
            // "Free"; the callback still receives the raw amount, including 0.
            Text(
                text = if (amount == 0) "Free" else "$amount DreamToken",
                color = colorResource(R.color.white),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
