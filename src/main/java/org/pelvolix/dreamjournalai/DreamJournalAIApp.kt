/*
 * Sets up process-wide services once when the app process starts. It registers a high-importance
 * notification channel, then initializes WorkManager by hand with a configuration that uses a
 * system clock, then starts Koin with the app's dependency modules. Later components rely on all
 * three being in place.
 */
package org.pelvolix.dreamjournalai

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.work.Configuration
import androidx.work.SystemClock
import androidx.work.WorkManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.pelvolix.dreamjournalai.di.adMobModule
import org.pelvolix.dreamjournalai.di.appModule
import org.pelvolix.dreamjournalai.di.billingModule
import org.pelvolix.dreamjournalai.di.notificationModule
import org.pelvolix.dreamjournalai.di.signInModule
import org.pelvolix.dreamjournalai.di.ViewModelModuleKt.viewModelModule

class DreamJournalAIApp : Application() {

    override fun onCreate() {
        super.onCreate()


        // Notification channel used by the app's notifications
        val notificationChannel = NotificationChannel(
            "dream_journal_channel",
            getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        val systemService = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A channel that already exists with the same id is not duplicated, so repeating this on
        // every process start keeps a single channel.
        systemService.createNotificationChannel(notificationChannel)

        val config = Configuration.Builder()
            .setClock(SystemClock())
            .build()
        WorkManager.initialize(this, config)

        // Koin gets the application context here so modules can resolve Android-dependent objects
        // from it.
        startKoin {
            androidContext(this@DreamJournalAIApp)
            modules(
                appModule,
                signInModule,
                billingModule,
                notificationModule,
                adMobModule,
                viewModelModule
            )
        }
    }
}
