/*
 * Lays out the body of the symbol purchase sheet as a scrollable, centred column. A header row
 * holds the word title and the user's token balance, and the ad and token purchase options sit
 * below it. It keeps no state of its own: the price and both click callbacks go to AdTokenLayout
 * unchanged.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.DreamTokenLayout
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.components.AdTokenLayout

@Composable
internal fun BuySymbolBottomSheetContent(
    modifier: Modifier,
    onAdClick: () -> Unit,
    onDreamTokenClick: () -> Unit,
    amount: Int,
    title: String,
    token: Int
) {
    // Vertical scrolling keeps the purchase options reachable when the sheet has little height;
    // the top padding is zero and the sides and bottom are padded.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(state = rememberScrollState())
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.padding(
                bottom = 16.dp
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = title,
                style = if (title.length > 20) {
                    MaterialTheme.typography.titleMedium  // Smaller style

                } else {
                    MaterialTheme.typography.headlineSmall // Default style
                },
                color = colorResource(R.color.white),
                modifier = Modifier
                    .padding(8.dp)
            )
            DreamTokenLayout(
                dreamTokens = token
            )
        }
        // Placed outside the header row, so it appears below the title and balance; the wrapping
        // lambdas forward the same calls.
        AdTokenLayout(
            onAdClick = { onAdClick() },
            onDreamTokenClick = { onDreamTokenClick() },
            amount = amount,
        )
    }
}
