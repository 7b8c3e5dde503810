/*
 * Provides the notification repository and the daily-reminder use case that depends on it, each as
 * one shared instance created on first request.
 */
package org.pelvolix.dreamjournalai.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.pelvolix.dreamjournalai.dream_notifications.data.repository.NotificationRepositoryImpl
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationRepository
import org.pelvolix.dreamjournalai.dream_notifications.domain.usecases.ScheduleDailyReminderUseCase

val notificationModule = module {
    // Binding to the interface type lets the get() on the next line resolve it by
    // NotificationRepository.
    single<NotificationRepository> { NotificationRepositoryImpl(androidContext()) }
    single { ScheduleDailyReminderUseCase(get()) }
}
