/*
 * Implements the (Boolean) -> Unit function type, so an instance can be passed directly as a
 * switch change callback. Each call reads the permission status fresh, then either forwards an
 * event through onEvent or starts a permission request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package org.pelvolix.dreamjournalai.dream_notifications.presentation.components

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.isGranted
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent.ToggleDreamJournalReminder
import org.pelvolix.dreamjournalai.dream_notifications.domain.NotificationEvent.ToggleRealityCheckReminder

// Switch handler: reminderType 0 toggles the dream journal reminder, any other value the reality check reminder.
// Without notification permission it requests the permission instead.
@OptIn(ExperimentalPermissionsApi::class)
class ReminderToggleHandler(
    val postNotificationPermission: MutablePermissionState,
    val onEvent: (NotificationEvent) -> Unit,
    val reminderType: Int
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        when (reminderType) {
            0 -> {
                // Without permission, the enabled value is not stored anywhere, so the user must
                // toggle again after granting for any event to be sent.
                if (postNotificationPermission.status.isGranted) {
                    onEvent(ToggleDreamJournalReminder(enabled))
                } else {
                    postNotificationPermission.launchPermissionRequest()
                }
            }
            else -> {
                // Any reminderType other than 0 lands here, including negative values; for
                // example, both 1 and 5 send ToggleRealityCheckReminder.
                if (postNotificationPermission.status.isGranted) {
                    onEvent(ToggleRealityCheckReminder(enabled))
                } else {
                    postNotificationPermission.launchPermissionRequest()
                }
            }
        }
    }
}
