/*
 * Routes values from several flows into the view model's editing state, with `kind` choosing how
 * each value is read. Kinds 0 and any value outside 0–2 expect a `Resource`: on success, kind 0
 * stores the unlocked words and the others store the dream token count. Kinds 1 and 2 expect text,
 * and non-empty text sets the change flags. If a value does not match the type its kind expects,
 * the cast throws `ClassCastException`.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import org.pelvolix.dreamjournalai.core.Resource

/**
 * Shared collector; [kind] selects the flow it handles:
 * 0 = unlocked words, 1 = content text, 2 = title text, otherwise dream tokens.
 */
class AddEditDreamCollector(
    private val model: AddEditDreamViewModel,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * The suppression covers the unchecked casts of `result.data` to `List<String>?` and `Int?`,
     * which the `Resource<*>` type cannot verify.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                when (val result = value as Resource<*>) {
                    is Resource.Success -> {
                        Log.d("AddEditDreamViewModel", "Unlocked words: ${result.data}")
                        // `update` swaps the state atomically, and null data is stored as an empty
                        // list rather than null.
                        model._addEditDreamState.update {
                            it.copy(
                                unlockedWords = (result.data as List<String>?)?.toMutableList() ?: mutableListOf()
                            )
                        }
                    }

                    is Resource.Loading -> {

                    }

                    is Resource.Error -> {
                        // On error, the message with a Dismiss action is sent to the snackbar host
                        // held in the current state, and the words stay unchanged.
                        model._addEditDreamState.value.snackBarHostState.value.showSnackbar(
                            "Couldn't get unlocked words :(",
                            "Dismiss"
                        )
                    }
                }
            }

            1 -> {
                // Empty text leaves the state untouched, and these flags are only ever set here,
                // never cleared. For example, "" changes nothing, while "a" sets both flags to
                // true.
                if ((value as CharSequence).isNotEmpty()) {
                    model._addEditDreamState.value = model.addEditDreamState.value.copy(
                        dreamContentChanged = true,
                        dreamHasChanged = true
                    )
                }
            }

            // Title edits mark the dream as changed but do not set `dreamContentChanged`.
            2 -> {
                if ((value as CharSequence).isNotEmpty()) {
                    model._addEditDreamState.value = model.addEditDreamState.value.copy(
                        dreamHasChanged = true
                    )
                }
            }

            else -> {
                // This branch takes every other kind, such as 3 or -1; null data gives 0 tokens,
                // while Loading and Error keep the current count.
                when (val result = value as Resource<*>) {
                    is Resource.Success -> {
                        Log.d("AddEditDreamViewModel", "Dream tokens: ${result.data}")
                        model._addEditDreamState.update {
                            it.copy(
                                dreamTokens = (result.data as Int?) ?: 0
                            )
                        }
                    }

                    is Resource.Loading -> {

                    }

                    is Resource.Error -> {

                    }
                }
            }
        }
    }
}
