/*
 * Backs the notification settings screen: the state is seeded from NotificationRepository when the
 * view model is built, and each NotificationEvent updates it, then persists the setting and
 * schedules or cancels the matching reminder in viewModelScope. Reality-check scheduling reads the
 * latest state, so it uses whatever frequency and range the state holds at that moment. The
 * reminder time is kept only as display text in the state, so scheduling takes its LocalTime from
 * the event or the repository.
 */
package org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationRepository
import org.pelvolix.dreamjournalai.dream_notifications.domain.usecases.ScheduleDailyReminderUseCase

class NotificationScreenViewModel(
    private val notificationRepository: NotificationRepository,
    private val scheduleDailyReminderUseCase: ScheduleDailyReminderUseCase
) : ViewModel() {

    /**
     * Initial values come straight from the repository; the time range is read twice, once for
     * each end.
     */
    val _notificationScreenState = MutableStateFlow(
        NotificationScreenState(
            lucidityNotification = notificationRepository.isRealityCheckReminderOn(),
            dreamJournalReminder = notificationRepository.isDreamJournalReminderOn(),
            lucidityFrequency = notificationRepository.getLucidityFrequency(),
            dreamJournalReminderTime = notificationRepository.getReminderTime().format(timeFormatter),
            realityCheckStartTime = notificationRepository.getRealityCheckTimeRange().start,
            realityCheckEndTime = notificationRepository.getRealityCheckTimeRange().endInclusive,
        )
    )
    /**
     * Read-only view that the screen collects.
     */
    val notificationScreenState: StateFlow<NotificationScreenState> = _notificationScreenState.asStateFlow()

    // Each state change is published before its coroutine is launched, so the screen shows the
    // new value without waiting for that work.
    fun onEvent(event: NotificationEvent) {
        when (event) {
            is NotificationEvent.ToggleRealityCheckReminder -> {
                _notificationScreenState.update { it.copy(lucidityNotification = event.lucidityNotification) }
                viewModelScope.launch {
                    notificationRepository.saveRealityCheckReminder(event.lucidityNotification)
                    // Turning on schedules with the frequency and range currently in state;
                    // turning off cancels.
                    if (event.lucidityNotification) scheduleRealityCheck() else notificationRepository.cancelRealityCheckReminder()
                }
            }
            is NotificationEvent.ChangeLucidityFrequency -> {
                _notificationScreenState.update { it.copy(lucidityFrequency = event.lucidityFrequency) }
                // Only saved, nothing is rescheduled here; scheduleRealityCheck reads the new
                // value the next time it runs.
                viewModelScope.launch { notificationRepository.saveLucidityFrequency(event.lucidityFrequency) }
            }
            is NotificationEvent.SetReminderTime -> {
                // Example: 21:05 is shown as 9:05 PM in an English locale.
                _notificationScreenState.update { it.copy(dreamJournalReminderTime = event.javaTime.format(timeFormatter)) }
                viewModelScope.launch {
                    notificationRepository.saveReminderTime(event.javaTime)
                    // Reschedules only when the journal reminder is on at the time this coroutine
                    // runs.
                    if (_notificationScreenState.value.dreamJournalReminder) scheduleDailyReminder(event.javaTime)
                }
            }
            is NotificationEvent.ToggleDreamJournalReminder -> {
                _notificationScreenState.update { it.copy(dreamJournalReminder = event.dreamReminder) }
                viewModelScope.launch {
                    notificationRepository.saveDreamJournalReminder(event.dreamReminder)
                    if (event.dreamReminder) {
                        // The time comes from the repository, since the state only holds its
                        // formatted text.
                        scheduleDailyReminder(notificationRepository.getReminderTime())
                    } else {
                        notificationRepository.cancelDailyReminder()
                    }
                }
            }
            is NotificationEvent.ToggleTimePickerForJournalReminder -> {
                // Calls show() on the picker state object itself; the flow emits no new snapshot.
                _notificationScreenState.value.dreamJournalReminderTimePickerState.show()
            }
            is NotificationEvent.SetTimeRange -> {
                _notificationScreenState.update {
                    it.copy(realityCheckStartTime = event.range.start, realityCheckEndTime = event.range.endInclusive)
                }
                // Like the frequency, the range is only saved and not rescheduled here.
                viewModelScope.launch { notificationRepository.saveRealityCheckTimeRange(event.range) }
            }
            NotificationEvent.ScheduleLucidityNotification -> {
                viewModelScope.launch {
                    // Does nothing while reality checks are off.
                    if (_notificationScreenState.value.lucidityNotification) scheduleRealityCheck()
                }
            }
        }
    }

    // The reminder time today, in epoch milliseconds; the use case moves a past time to tomorrow.
    private fun scheduleDailyReminder(time: LocalTime) {
        // Example: 08:00 on a device in UTC+2 becomes today's 06:00 UTC, as epoch milliseconds.
        scheduleDailyReminderUseCase(
            LocalDate.now().atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        )
    }

    private fun scheduleRealityCheck() {
        val state = _notificationScreenState.value
        // start..endInclusive rebuilds a float range from the two state fields.
        notificationRepository.scheduleRealityCheckReminder(
            state.lucidityFrequency,
            state.realityCheckStartTime..state.realityCheckEndTime
        )
    }

    private companion object {
        /**
         * Shared by every instance; DateTimeFormatter is immutable.
         */
        val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")
    }
}
