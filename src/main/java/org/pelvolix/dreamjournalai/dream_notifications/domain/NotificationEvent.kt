/*
 * Actions the notification settings screen sends; each carries the new value for one setting,
 * except the picker toggle and the scheduling request.
 */
package org.pelvolix.dreamjournalai.dream_notifications.domain

import java.time.LocalTime

sealed class NotificationEvent {
    data class ToggleRealityCheckReminder(val lucidityNotification: Boolean) : NotificationEvent()
    data class ChangeLucidityFrequency(val lucidityFrequency: Int) : NotificationEvent()
    data class SetReminderTime(val javaTime: LocalTime) : NotificationEvent()
    data class ToggleDreamJournalReminder(val dreamReminder: Boolean) : NotificationEvent()
    /**
     * A plain class compares by identity, so every instance is unequal to every other.
     */
    class ToggleTimePickerForJournalReminder : NotificationEvent()
    data class SetTimeRange(val range: ClosedFloatingPointRange<Float>) : NotificationEvent()
    data object ScheduleLucidityNotification : NotificationEvent()
}
