/*
 * Each scheduled run either skips quietly or posts one notification; it fails only when the title
 * or message input is absent.
 */
package org.pelvolix.dreamjournalai.dream_notifications.data.worker

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.time.LocalTime
import org.pelvolix.dreamjournalai.R

/**
 * Posts the reminder named by its input ("title", "message") on the app's channel. A reminder
 * with an hour range ("startHour", "endHour") is posted only inside that range.
 */
class DreamJournalNotificationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val title = inputData.getString("title") ?: return Result.failure()
        val message = inputData.getString("message") ?: return Result.failure()
        // Defaults of 0 and 24 cover the whole day, so a job without a range always posts.
        val startHour = inputData.getFloat("startHour", 0f)
        val endHour = inputData.getFloat("endHour", 24f)
        // The current time as fractional hours: 14:30 gives 52200 / 3600 = 14.5; both bounds are
        // inclusive, so in a 9 to 21 range exactly 21:00 still posts.
        val now = LocalTime.now().toSecondOfDay() / 3600f
        if (now < startHour || now > endHour) {
            return Result.success()
        }

        // On Android 8 and later nothing is shown unless a channel with this id exists.
        val notification = NotificationCompat.Builder(applicationContext, "dream_journal_channel")
            .setSmallIcon(R.drawable.blue_lighthouse)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        val notificationManager = applicationContext.getSystemService(NotificationManager::class.java)!!
        // Using the title's hash as the id makes a new reminder with the same title replace the
        // earlier one instead of stacking.
        notificationManager.notify(title.hashCode(), notification)
        return Result.success()
    }
}
