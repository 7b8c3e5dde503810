/*
 * Reads are plain calls and writes suspend, while scheduling and cancelling work are plain calls
 * that take the settings as arguments rather than reading them back.
 */
package org.pelvolix.dreamjournalai.dream_notifications.domain

import java.time.LocalTime

/**
 * The reminder settings and the work that posts the reminders.
 */
interface NotificationRepository {
    fun isDreamJournalReminderOn(): Boolean
    fun getReminderTime(): LocalTime
    fun isRealityCheckReminderOn(): Boolean
    fun getLucidityFrequency(): Int
    fun getRealityCheckTimeRange(): ClosedFloatingPointRange<Float>

    suspend fun saveDreamJournalReminder(enabled: Boolean)
    suspend fun saveReminderTime(time: LocalTime)
    suspend fun saveRealityCheckReminder(enabled: Boolean)
    suspend fun saveLucidityFrequency(frequency: Int)
    suspend fun saveRealityCheckTimeRange(range: ClosedFloatingPointRange<Float>)

    fun cancelDailyReminder()
    /**
     * In the shown implementation, frequency counts hours and the range bounds are hours of the
     * day.
     */
    fun scheduleRealityCheckReminder(frequency: Int, range: ClosedFloatingPointRange<Float>)
    fun cancelRealityCheckReminder()
}
