/*
 * Snapshot of the notification settings screen; the view model replaces it through copy() on each
 * change.
 */
package org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel

import com.maxkeppeker.sheets.core.models.base.UseCaseState

/**
 * copy() keeps the same picker state object across snapshots.
 */
data class NotificationScreenState(
    val lucidityNotification: Boolean = false,
    val dreamJournalReminder: Boolean = false,
    val lucidityFrequency: Int = 1,
    val dreamJournalReminderTime: String = "",
    val realityCheckStartTime: Float = 9f,
    val realityCheckEndTime: Float = 21f,
    val dreamJournalReminderTimePickerState: UseCaseState = UseCaseState(),
)
