/*
 * Handles a request to unlock a dictionary word either by watching an ad or by spending dream
 * tokens. Both paths start their unlock in `viewModelScope`, so this function returns before any
 * unlock finishes.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel

import android.util.Log

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent

suspend fun AddEditDreamViewModel.clickBuyWord(event: AddEditDreamEvent.ClickBuyWord) {
        if (event.isAd) {
            // The reward amount is ignored, and because the callback is not suspending, it starts
            // the unlock in a new coroutine.
            val onReward: (Int) -> Unit = {
                viewModelScope.launch {
                    unlockWordWithAd(event.dictionaryWord)
                }
            }
            val onInterstitialDismissed: () -> Unit = {
            }
            // Make sure you're calling this from a lifecycle-aware context
            event.activity.runOnUiThread {
                // Loading is posted to the activity's UI thread and receives both callbacks.
                loadInterstitial(event.activity, onReward, onInterstitialDismissed)
            }
        }
        else {
            Log.d("DictionaryScreen", "Unlocking word with dream tokens")
            val word = event.dictionaryWord
            viewModelScope.launch {
                unlockWordWithTokens(word)
            }

            // The tokens dialog is closed at once, without waiting for the unlock coroutine
            // launched above.
            _addEditDreamState.value = addEditDreamState.value.copy(
                isShowTokensDialog = false
            )
        }

    }
