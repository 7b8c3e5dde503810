/*
 * Schedules a once-a-day reminder through WorkManager. It turns an epoch-millisecond reminder time
 * into a delay from now and pushes a time that has already passed forward one day. It then
 * enqueues a DreamJournalNotificationWorker request that carries the title and message. The
 * current time, the scheduled time and the delay are logged in the system time zone.
 */
package org.pelvolix.dreamjournalai.dream_notifications.domain.usecases

import android.util.Log
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import org.pelvolix.dreamjournalai.dream_notifications.data.repository.NotificationRepositoryImpl
import org.pelvolix.dreamjournalai.dream_notifications.data.worker.DreamJournalNotificationWorker
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationRepository

class ScheduleDailyReminderUseCase(
    private val repository: NotificationRepository
) {
    operator fun invoke(reminderTime: Long) {
        // The cast requires the injected repository to be NotificationRepositoryImpl, because
        // WorkManager is obtained from its context below; any other implementation fails here with
        // a ClassCastException.
        val repository = repository as NotificationRepositoryImpl
        // The title and message keys are the input the worker receives on each run.
        val data = workDataOf(
            "title" to "Reminder",
            "message" to "Log your dreams! \uD83D\uDE0A\uD83C\uDF19",
        )

        val currentTime = System.currentTimeMillis()
        // This is a var because it may be moved forward a day below; it is in milliseconds and is
        // negative when the reminder time has already passed.
        var initialDelay = reminderTime - currentTime

        val formattedCurrentTime = Instant.ofEpochMilli(currentTime)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        Log.d("NotificationRepositoryImpl", "Current time: $formattedCurrentTime")

        val formattedScheduledTime = Instant.ofEpochMilli(reminderTime)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        Log.d("NotificationRepositoryImpl", "Scheduled time: $formattedScheduledTime")
        Log.d(
            "NotificationRepositoryImpl",
            "Initial delay: ${NotificationRepositoryImpl.formatDuration(initialDelay)}"
        )

        // A reminder time that has already passed today is moved to the next day
        if (initialDelay <= 0L) {
            // Example: a reminder at 07:00 set at 09:00 gives -2 h, and adding 24 h makes 22 h, so
            // the first run lands at 07:00 tomorrow; a delay of exactly zero is also pushed
            // forward.
            initialDelay += TimeUnit.DAYS.toMillis(1L)
            Log.d(
                "NotificationRepositoryImpl",
                "Adjusted delay for next day: ${NotificationRepositoryImpl.formatDuration(initialDelay)}"
            )
        }

        val dailyWorkRequest = PeriodicWorkRequestBuilder<DreamJournalNotificationWorker>(1L, TimeUnit.DAYS)
            .setInputData(data)
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .addTag("DailyDreamJournalReminderTag")
            .build()

        // The unique name with the UPDATE policy makes rescheduling update the existing daily
        // reminder instead of adding a second periodic job.
        WorkManager.getInstance(repository.context).enqueueUniquePeriodicWork(
            NotificationRepositoryImpl.DAILY_REMINDER_WORK,
            ExistingPeriodicWorkPolicy.UPDATE,
            dailyWorkRequest
        )
        Log.d(
            "NotificationRepositoryImpl",
            "Scheduled daily reminder with initial delay: ${NotificationRepositoryImpl.formatDuration(initialDelay)}"
        )
    }
}
