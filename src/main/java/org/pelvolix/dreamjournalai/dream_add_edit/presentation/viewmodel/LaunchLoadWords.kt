package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts `loadWords` on the IO dispatcher in `viewModelScope` and returns at once; the work is
 * cancelled when the view model is cleared.
 */
fun AddEditDreamViewModel.launchLoadWords() {
    viewModelScope.launch(Dispatchers.IO) {
        loadWords()
    }
}
