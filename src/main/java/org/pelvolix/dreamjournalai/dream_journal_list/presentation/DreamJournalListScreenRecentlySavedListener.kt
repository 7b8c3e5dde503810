/*
 * Completion callback for a Play task that clears the recently-saved flag by sending
 * SetDreamRecentlySaved(false), whether the task succeeded or failed.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import org.pelvolix.dreamjournalai.dream_main.domain.MainScreenEvent

class DreamJournalListScreenRecentlySavedListener(private val onMainEvent: (MainScreenEvent) -> Unit) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        onMainEvent(MainScreenEvent.SetDreamRecentlySaved(false))
    }
}
