/*
 * Draws one row that holds either a progress indicator or two buy buttons, chosen by
 * state.isBillingClientLoading. StoreScreenViewModel sets that flag to true around a purchase
 * call. The buttons are therefore absent while a purchase is opening, and a second tap cannot
 * reach onMonthlyBuy or onYearlyBuy.
 */
package org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.dream_store.presentation.store_screen.viewmodel.StoreScreenViewModelState

/**
 * The buy buttons; while the billing client is opening a purchase, a progress indicator takes
 * their place.
 */
@Composable
fun CustomButtonLayout(
    state: StoreScreenViewModelState,
    onMonthlyBuy: () -> Unit,
    onYearlyBuy: () -> Unit,
) {
    // SpaceEvenly puts equal gaps around the two buttons, or centres the single progress
    // indicator.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // The flag is read on each recomposition, so the swap follows every StateFlow update the
        // screen collects.
        if (state.isBillingClientLoading) {
            CircularProgressIndicator()
        } else {
            Button(onClick = onMonthlyBuy) {
                Text(text = "Monthly")
            }
            Button(onClick = onYearlyBuy) {
                Text(text = "Yearly")
            }
        }
    }
}
