/*
 * Asks Google Play for an in-app review after a dream was just saved, provided the journal already
 * holds enough dreams. It checks the list state, waits a second and requests review info. When
 * that request succeeds, it launches the review flow on the given activity, and that flow's
 * completion clears the recently-saved flag.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation

import android.app.Activity
import android.util.Log

import com.google.android.play.core.review.ReviewManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import org.pelvolix.dreamjournalai.dream_journal_list.presentation.viewmodel.DreamJournalListState
import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState

class DreamJournalListScreenRequestReview(private val dreamJournalListState: DreamJournalListState, private val mainScreenViewModelState: MainScreenViewModelState, private val manager: ReviewManager, private val activity: Activity, private val onMainEvent: (MainScreenEvent) -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("DreamJournalListScreen", "Dreams: ${dreamJournalListState.dreams.size}")
        Log.d(
            "DreamJournalListScreen",
            "Recently Saved: ${mainScreenViewModelState.isDreamRecentlySaved}"
        )

        // Both conditions are needed: with 2 dreams, or with 5 dreams but no recent save, it
        // returns without contacting Play.
        if (dreamJournalListState.dreams.size < 3 || !mainScreenViewModelState.isDreamRecentlySaved) return
        delay(1000)

        val request = manager.requestReviewFlow()
        // If requestReviewFlow fails, no review is launched and the recently-saved flag stays set.
        request.addOnCompleteListener { task ->
            // Launch the in-app review once the review info is available
            if (task.isSuccessful) {
                val reviewInfo = task.result
                manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(
                    DreamJournalListScreenRecentlySavedListener(
                        onMainEvent
                    )
                )
            }
        }
    }
}
