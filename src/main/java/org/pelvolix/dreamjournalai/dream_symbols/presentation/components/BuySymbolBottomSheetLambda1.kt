package org.pelvolix.dreamjournalai.dream_symbols.presentation.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuySymbolBottomSheet(
    title: String,
    amount: Int,
    onAdClick: () -> Unit,
    onDreamTokenClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    token: Int
) {
    // Swiping or tapping outside only calls onDismiss. The caller must stop composing this sheet
    // to actually hide it.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The modifier goes to the content column, not to the sheet itself.
        BuySymbolBottomSheetContent(
            modifier = modifier,
            onAdClick = onAdClick,
            onDreamTokenClick = onDreamTokenClick,
            amount = amount,
            title = title,
            token = token
        )
    }
}
