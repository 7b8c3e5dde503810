/*
 * Shows the image-generation choice as a modal bottom sheet with rounded top corners on the
 * light_black colour, and keeps the chosen quality and its amount in remembered state that the
 * content reads and changes. Dismissing the sheet only calls onClickOutside. The token and ad
 * callbacks go to the content unchanged.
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
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * The Dream Painter's pop-up: "High Quality" (2 dream tokens) or "Low Quality" (1, or a rewarded
 * ad).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageGenerationPopUp(
    addEditDreamState: AddEditDreamState,
    onDreamTokenClick: (Int) -> Unit,
    onAdClick: (Int) -> Unit,
    onClickOutside: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The quality chosen: High (amount 2) until Low is picked.
    val isHighQuality = remember { mutableStateOf(true) }
    // Remembered here, so both values reset to High and 2 each time the caller stops composing the
    // sheet and later shows it again.
    val amount = remember { mutableIntStateOf(2) }
    ModalBottomSheet(
        onDismissRequest = {
            onClickOutside()
        },
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = 8.dp,
            topEnd = 8.dp
        ),
        containerColor = colorResource(id = R.color.light_black),
    ) {
        // The caller's modifier goes to the content, not the sheet. The call's result is then
        // invoked with the sheet's ColumnScope (this).
        ImageGenerationPopUpContent(modifier, onAdClick, onDreamTokenClick, addEditDreamState, isHighQuality, amount)(this)
    }
}
