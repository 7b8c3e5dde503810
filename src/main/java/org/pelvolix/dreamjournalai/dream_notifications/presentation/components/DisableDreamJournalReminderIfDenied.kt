/*
 * When notification permission is not granted and the dream journal reminder is on, sends one
 * event that turns the reminder off, so the saved setting matches what the system allows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package org.pelvolix.dreamjournalai.dream_notifications.presentation.components

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.isGranted
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenState

@OptIn(ExperimentalPermissionsApi::class)
suspend fun disableDreamJournalReminderIfDenied(
    postNotificationPermission: MutablePermissionState,
    notificationScreenState: NotificationScreenState,
    onEvent: (NotificationEvent) -> Unit
) {
    // Both checks must pass; if the reminder is already off, no event is sent and no redundant
    // toggle reaches onEvent.
    if(postNotificationPermission.status.isGranted.not()){
        if(notificationScreenState.dreamJournalReminder){
            onEvent(NotificationEvent.ToggleDreamJournalReminder(false))
        }
    }
}
