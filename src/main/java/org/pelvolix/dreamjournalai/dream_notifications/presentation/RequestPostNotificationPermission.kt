/*
 * Starts the system request for the notification-posting permission only when its status is not
 * granted, so a permission that is already granted shows no prompt.
 */
package org.pelvolix.dreamjournalai.dream_notifications.presentation

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted

@OptIn(ExperimentalPermissionsApi::class)
suspend fun requestPostNotificationPermissionIfNotGranted(postNotificationPermission: PermissionState) {
    if (!postNotificationPermission.status.isGranted) {
        postNotificationPermission.launchPermissionRequest()
    }

}
