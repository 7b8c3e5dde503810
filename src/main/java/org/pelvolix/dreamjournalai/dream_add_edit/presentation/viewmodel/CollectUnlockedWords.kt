/*
 * Mirrors the repository's unlocked-word results into the editing state. Success replaces the
 * whole list, with null becoming empty; Error shows a dismissible snackbar; Loading does nothing.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import android.util.Log

import kotlinx.coroutines.flow.update

import org.pelvolix.dreamjournalai.core.Resource

suspend fun AddEditDreamViewModel.collectUnlockedWords() {
        // `collect` suspends for as long as the flow keeps emitting, so the caller must run this
        // function in a coroutine it can cancel.
        authRepository.getUnlockedWords().collect { unlockedWordsResult ->
            when (unlockedWordsResult) {
                is Resource.Success -> {
                    Log.d("AddEditDreamViewModel", "Unlocked words: ${unlockedWordsResult.data}")
                    _addEditDreamState.update {
                        it.copy(
                            unlockedWords = unlockedWordsResult.data?.toMutableList() ?: mutableListOf()
                        )
                    }
                }
                is Resource.Error -> {
                    _addEditDreamState.value.snackBarHostState.value.showSnackbar("Couldn't get unlocked words :(", "Dismiss")
                }
                is Resource.Loading -> Unit // You can show loading UI for this if you want
            }
        }
    }
