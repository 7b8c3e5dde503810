package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages

import androidx.compose.runtime.Composable
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * Tab 2 of the add/edit screen. Empty until the Words page's issue writes it;
 * TabLayoutPageContent already calls it with these arguments.
 */
@Composable
fun WordPage(
    state: AddEditDreamState,
    onEvent: (AddEditDreamEvent) -> Unit
) {
}
