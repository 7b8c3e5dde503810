/*
 * Renders NotificationScreenState and reports every change as a NotificationEvent, holding no
 * state of its own beyond the remembered permission and scroll state. Each reminder switch gets
 * its onCheckedChange from ReminderToggleHandler, built from the notification permission and
 * onEvent. A change in permission status re-runs two helpers that get the same permission and
 * state. The sliders report each intermediate value but request rescheduling only when a drag
 * ends. The file-level suppression is what lets the code name MutablePermissionState, which the
 * permissions library does not make public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.pelvolix.dreamjournalai.dream_notifications.presentation

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.maxkeppeler.sheets.clock.ClockDialog
import com.maxkeppeler.sheets.clock.models.ClockSelection
import java.time.LocalTime
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.core.components.dynamicBottomNavigationPadding
import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent
import org.pelvolix.dreamjournalai.dream_notifications.presentation.components.DreamNotificationTopBar
import org.pelvolix.dreamjournalai.dream_notifications.presentation.components.ReminderToggleHandler
import org.pelvolix.dreamjournalai.dream_notifications.presentation.components.disableDreamJournalReminderIfDenied
import org.pelvolix.dreamjournalai.dream_notifications.presentation.components.disableDreamJournalReminderIfDeniedForRealityCheck
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenState

/**
 * The daily dream journal reminder (on/off and its time) and the reality-check reminders (on/off,
 * every how many hours, between which hours). Switching a reminder on first asks for the
 * permission to post notifications.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
fun DreamNotificationSettingScreen(
    mainScreenViewModelState: MainScreenViewModelState,
    state: NotificationScreenState,
    bottomPaddingValue: Dp,
    onEvent: (NotificationEvent) -> Unit
) {
    // The cast yields the MutablePermissionState type that the toggle handler and the two helpers
    // take.
    val postNotificationPermission =
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) as MutablePermissionState
    // Keyed on the status, the helpers run on first composition and again whenever the user grants
    // or revokes the permission.
    LaunchedEffect(postNotificationPermission.status) {
        disableDreamJournalReminderIfDenied(postNotificationPermission, state, onEvent)
        disableDreamJournalReminderIfDeniedForRealityCheck(postNotificationPermission, state, onEvent)
    }
    // Visibility comes from dreamJournalReminderTimePickerState; a pick of 7 hours and 30 minutes
    // becomes SetReminderTime(07:30).
    ClockDialog(
        state = state.dreamJournalReminderTimePickerState,
        selection = ClockSelection.HoursMinutes { hours, minutes ->
            onEvent(NotificationEvent.SetReminderTime(LocalTime.of(hours, minutes)))
        }
    )
    // The Column applies the scaffold padding, the outer bottom padding and the navigation padding
    // before verticalScroll, so scrolled content stays inside all three.
    Scaffold(
        topBar = { DreamNotificationTopBar(mainScreenViewModelState) },
        containerColor = Color.Transparent
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(bottom = bottomPaddingValue)
                .dynamicBottomNavigationPadding()
                .verticalScroll(rememberScrollState())
        ) {
            SettingCard {
                SettingRow(text = "Dream Journal Reminder") {
                    // This switch passes 0 as the handler's last argument; the reality-check
                    // switch passes 1.
                    Switch(
                        checked = state.dreamJournalReminder,
                        onCheckedChange = ReminderToggleHandler(postNotificationPermission, onEvent, 0)
                    )
                }
                SettingRow(text = "Reminder Time") {
                    // The time text is shown as the state holds it; a tap sends the event that
                    // opens the clock dialog.
                    Text(
                        text = state.dreamJournalReminderTime,
                        color = Color.White,
                        modifier = Modifier.clickable {
                            onEvent(NotificationEvent.ToggleTimePickerForJournalReminder())
                        }
                    )
                }
            }
            SettingCard {
                SettingRow(text = "Reality Check Reminder") {
                    Switch(
                        checked = state.lucidityNotification,
                        onCheckedChange = ReminderToggleHandler(postNotificationPermission, onEvent, 1)
                    )
                }
                SettingText(text = "Every ${state.lucidityFrequency} hours")
                // With range 1 to 12 and 10 steps the thumb snaps to 12 positions, the whole hours
                // 1 through 12; each move sends the new frequency and release sends
                // ScheduleLucidityNotification, so scheduling is requested once per drag.
                Slider(
                    value = state.lucidityFrequency.toFloat(),
                    onValueChange = { onEvent(NotificationEvent.ChangeLucidityFrequency(it.toInt())) },
                    onValueChangeFinished = { onEvent(NotificationEvent.ScheduleLucidityNotification) },
                    valueRange = 1f..12f,
                    steps = 10,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                // toInt drops any fraction; with whole-hour steps a 9 to 21 range reads From 9:00
                // to 21:00, and the top end reads 24:00.
                SettingText(
                    text = "From ${state.realityCheckStartTime.toInt()}:00 to ${state.realityCheckEndTime.toInt()}:00"
                )
                // Range 0 to 24 with 23 steps gives 25 positions, one per whole hour, and each
                // move sends the range through SetTimeRange.
                RangeSlider(
                    value = state.realityCheckStartTime..state.realityCheckEndTime,
                    onValueChange = { onEvent(NotificationEvent.SetTimeRange(it)) },
                    onValueChangeFinished = { onEvent(NotificationEvent.ScheduleLucidityNotification) },
                    valueRange = 0f..24f,
                    steps = 23,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }
}

/**
 * Modifier order matters: the outer 16dp is a margin, clip then background round only the card,
 * and the last 8dp pads the content inside it.
 */
@Composable
private fun SettingCard(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.light_black).copy(alpha = 0.8f))
            .padding(vertical = 8.dp)
    ) {
        content()
    }
}

@Composable
private fun SettingRow(text: String, trailing: @Composable () -> Unit) {
    // SpaceBetween pins the label to the left and the trailing control to the right across the
    // full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = Color.White, style = MaterialTheme.typography.bodyLarge)
        trailing()
    }
}

/**
 * Used for the slider captions, in bodyMedium rather than the rows' bodyLarge.
 */
@Composable
private fun SettingText(text: String) {
    Text(
        text = text,
        color = Color.White,
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
    )
}
