/*
 * Backs the notification settings with one private SharedPreferences file and the reminders with
 * unique WorkManager jobs. Reads fall back to fixed defaults when a key is absent; saves only
 * write preferences and schedule nothing, so a caller changing the reality-check settings must
 * also call scheduleRealityCheckReminder. That call enqueues a periodic job for
 * DreamJournalNotificationWorker under one unique name, and the cancel methods remove jobs by the
 * same names.
 */
package org.pelvolix.dreamjournalai.dream_notifications.data.repository

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import org.pelvolix.dreamjournalai.dream_notifications.data.worker.DreamJournalNotificationWorker
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationRepository

/**
 * Keeps the reminder settings in the app's preferences and schedules the reminders with
 * WorkManager. The daily reminder itself is scheduled by ScheduleDailyReminderUseCase.
 */
class NotificationRepositoryImpl(
    val context: Context
) : NotificationRepository {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    override fun isDreamJournalReminderOn(): Boolean = preferences.getBoolean(DREAM_JOURNAL_REMINDER, false)

    /**
     * The time is stored as seconds since midnight: 07:30 is saved as 27000, and the 21:00 default
     * reads back from 75600.
     */
    override fun getReminderTime(): LocalTime =
        LocalTime.ofSecondOfDay(preferences.getInt(REMINDER_TIME, DEFAULT_REMINDER_TIME.toSecondOfDay()).toLong())

    override fun isRealityCheckReminderOn(): Boolean = preferences.getBoolean(REALITY_CHECK_REMINDER, false)

    override fun getLucidityFrequency(): Int = preferences.getInt(LUCIDITY_FREQUENCY, 1)

    /**
     * Both bounds are hours of the day as floats, defaulting to 9 and 21 when unset.
     */
    override fun getRealityCheckTimeRange(): ClosedFloatingPointRange<Float> =
        preferences.getFloat(RANGE_START, 9f)..preferences.getFloat(RANGE_END, 21f)

    /**
     * apply writes in the background and returns at once; these save functions never actually
     * suspend.
     */
    override suspend fun saveDreamJournalReminder(enabled: Boolean) {
        preferences.edit().putBoolean(DREAM_JOURNAL_REMINDER, enabled).apply()
    }

    override suspend fun saveReminderTime(time: LocalTime) {
        preferences.edit().putInt(REMINDER_TIME, time.toSecondOfDay()).apply()
    }

    override suspend fun saveRealityCheckReminder(enabled: Boolean) {
        preferences.edit().putBoolean(REALITY_CHECK_REMINDER, enabled).apply()
    }

    override suspend fun saveLucidityFrequency(frequency: Int) {
        preferences.edit().putInt(LUCIDITY_FREQUENCY, frequency).apply()
    }

    override suspend fun saveRealityCheckTimeRange(range: ClosedFloatingPointRange<Float>) {
        // Both bounds go in one editor, so they are stored together.
        preferences.edit().putFloat(RANGE_START, range.start).putFloat(RANGE_END, range.endInclusive).apply()
    }

    override fun cancelDailyReminder() {
        WorkManager.getInstance(context).cancelUniqueWork(DAILY_REMINDER_WORK)
    }

    /**
     * One reality check every frequency hours; the worker posts it only between the range's
     * start and end hour.
     */
    override fun scheduleRealityCheckReminder(frequency: Int, range: ClosedFloatingPointRange<Float>) {
        // These keys and Float types must match what DreamJournalNotificationWorker reads with
        // getString and getFloat.
        val data = workDataOf(
            "title" to "Reality Check",
            "message" to "Are you dreaming?",
            "startHour" to range.start,
            "endHour" to range.endInclusive,
        )
        // A frequency of 3 repeats about every 3 hours; WorkManager raises any interval below its
        // 15-minute minimum.
        val request = PeriodicWorkRequestBuilder<DreamJournalNotificationWorker>(frequency.toLong(), TimeUnit.HOURS)
            .setInputData(data)
            .addTag("RealityCheckReminderTag")
            .build()
        // UPDATE keeps an existing job with this name and replaces its spec, so rescheduling after
        // a slider change never stacks a second job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            REALITY_CHECK_WORK,
            ExistingPeriodicWorkPolicy.UPDATE,
            request
        )
    }

    override fun cancelRealityCheckReminder() {
        WorkManager.getInstance(context).cancelUniqueWork(REALITY_CHECK_WORK)
    }

    companion object {
        const val DAILY_REMINDER_WORK = "DailyDreamJournalReminder"
        const val REALITY_CHECK_WORK = "RealityCheckReminder"
        private const val PREFERENCES = "dream_notifications"
        private const val DREAM_JOURNAL_REMINDER = "dreamJournalReminder"
        private const val REMINDER_TIME = "reminderTime"
        private const val REALITY_CHECK_REMINDER = "realityCheckReminder"
        private const val LUCIDITY_FREQUENCY = "lucidityFrequency"
        private const val RANGE_START = "realityCheckStart"
        private const val RANGE_END = "realityCheckEnd"
        val DEFAULT_REMINDER_TIME: LocalTime = LocalTime.of(21, 0)

        // A duration in milliseconds as "5h 3m 2s", for the scheduling log.
        fun formatDuration(millis: Long): String {
            // Integer division truncates: 18182000 ms is 18182 s, which gives 5h 3m 2s.
            val seconds = millis / 1000
            return "${seconds / 3600}h ${seconds % 3600 / 60}m ${seconds % 60}s"
        }
    }
}
