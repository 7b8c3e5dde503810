/*
 * Sends the user to the login screen once they are logged out or their account is deleted.
 */
package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ObserverLogoutDeleteState(
    isLoggedOut: Boolean,
    isAccountDeleted: Boolean,
    navigateToLoginScreen: () -> Unit
) {
    // Keyed on isLoggedOut only, so a change to isAccountDeleted alone does not re-run it.
    LaunchedEffect(isLoggedOut) {
        if (isLoggedOut || isAccountDeleted) {
            navigateToLoginScreen()
        }
    }
}
