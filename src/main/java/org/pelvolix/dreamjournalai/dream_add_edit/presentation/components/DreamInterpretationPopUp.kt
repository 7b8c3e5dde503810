/*
 * Opens a bottom sheet and keeps the sheet's own choice state. isStandard and amount are
 * remembered here and handed to DreamInterpretationPopUpContent as mutable holders, along with the
 * title, balance and both payment callbacks.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R

/**
 * The pop-up of the interpretation, advice, story and mood tools: title, the balance, "Standard
 * AI" (1 dream token, or a rewarded ad) and the payment buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DreamInterpretationPopUp(
    title: String,
    dreamTokens: Int,
    onDreamTokenClick: (Int) -> Unit,
    onAdClick: (Int) -> Unit,
    onClickOutside: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because these are remembered in this composable, they return to true and 1 each time the
    // pop-up leaves composition and is shown again. While the sheet stays open, they keep whatever
    // the content sets.
    val isStandard = remember { mutableStateOf(true) }
    val amount = remember { mutableIntStateOf(1) }
    ModalBottomSheet(
        onDismissRequest = onClickOutside,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = colorResource(id = R.color.light_black),
    ) {
        DreamInterpretationPopUpContent(
            modifier = modifier,
            onAdClick = onAdClick,
            onDreamTokenClick = onDreamTokenClick,
            title = title,
            dreamTokens = dreamTokens,
            isStandard = isStandard,
            amount = amount
        )
    }
}
