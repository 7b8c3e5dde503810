/*
 * Runs the same check as disableDreamJournalReminderIfDenied: when notification permission is
 * missing and dreamJournalReminder is true, it sends ToggleDreamJournalReminder(false) through
 * onEvent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package org.pelvolix.dreamjournalai.dream_notifications.presentation.components

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.isGranted
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent
import org.pelvolix.dreamjournalai.dream_notifications.presentation.viewmodel.NotificationScreenState

@OptIn(ExperimentalPermissionsApi::class)
suspend fun disableDreamJournalReminderIfDeniedForRealityCheck(
    postNotificationPermission: MutablePermissionState,
    dreamNotificationScreenState: NotificationScreenState,
    onEvent: (NotificationEvent) -> Unit
) {
    if(postNotificationPermission.status.isGranted.not()){
        // Only the dream journal flag is read and switched off here; the reality check reminder
        // setting is left unchanged by this function.
        if(dreamNotificationScreenState.dreamJournalReminder){
            onEvent.invoke(NotificationEvent.ToggleDreamJournalReminder(false))
        }
    }
}
