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

/**
 * The sheet of an unlocked word: the word as a heading and its definition typed out below.
 * Dismissal only calls onClickOutside; the caller stops composing it to hide it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DictionaryWordDrawer(
    title: String,
    definition: String,
    onClickOutside: () -> Unit,
    modifier: Modifier = Modifier
) {
    ModalBottomSheet(
        onDismissRequest = { onClickOutside() },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = colorResource(id = R.color.light_black)
    ) {
        DictionaryWordContent(title, definition)
    }
}
