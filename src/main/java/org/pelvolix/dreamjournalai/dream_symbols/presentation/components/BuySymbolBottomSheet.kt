/*
 * Shows a full-width modal bottom sheet for buying a symbol, with a dark surface and rounded top
 * corners. The title, token balance, price and both purchase callbacks pass straight into
 * BuySymbolBottomSheetContent, and dismissal is reported through onClickOutside.
 */
package org.pelvolix.dreamjournalai.dream_symbols.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuySymbolBottomSheet(
    title: String,
    tokens: Int,
    onAdClick: () -> Unit,
    onDreamTokenClick: () -> Unit,
    onClickOutside: () -> Unit,
    modifier: Modifier = Modifier,
    price: Int
) {

    val sheetWidth = Modifier.fillMaxWidth()

    // Only the top corners are rounded, so the sheet's bottom edge stays square against the bottom
    // of the screen.
    val customShape = RoundedCornerShape(
        topStart = 8.dp,
        topEnd = 8.dp
    )

    val surfaceColor = colorResource(id = R.color.light_black)

    ModalBottomSheet(
        onDismissRequest = { onClickOutside() },
        modifier = sheetWidth,
        shape = customShape,
        containerColor = surfaceColor,
        content = {
                BuySymbolBottomSheetContent(
                modifier = Modifier,
                onAdClick = onAdClick,
                onDreamTokenClick = onDreamTokenClick,
                amount = price,
                    title = title,
                    token = tokens
            )
        }
    )

}
