/*
 * A full-size column with a logout button and a delete-account button, centred vertically and
 * spaced 16dp apart. Each click only sends a LoginEvent to the caller. Both buttons are disabled
 * while the login state reports loading.
 */
package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.events.LoginEvent
import org.pelvolix.dreamjournalai.dream_authentication.presentation.signup_screen.viewmodel.LoginViewModelState

// Logout, and Delete Account, which removes the account with its dreams.
@Composable
fun LogoutDeleteLayout(
    loginViewModelState: LoginViewModelState,
    onLoginEvent: (LoginEvent) -> Unit,
) {
    // Padding on all sides, with fillMaxWidth on each button, makes both buttons span the width
    // minus 32dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        // Centred, so the buttons stand clear of the top bar drawn over this screen.
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Disabled while isLoading is true, so repeated taps cannot queue more sign-out events
        // until the current request ends.
        Button(
            onClick = { onLoginEvent(LoginEvent.SignOut) },
            enabled = !loginViewModelState.isLoading,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.lighter_yellow)),
            content = LogoutDeleteButtonSlots.logoutLabel
        )
        // The click sends the revoke event directly, with no confirmation here. RevokeAccess()
        // builds a new instance on every tap, unlike the SignOut object.
        Button(
            onClick = { onLoginEvent(LoginEvent.RevokeAccess()) },
            enabled = !loginViewModelState.isLoading,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.RedOrange)),
            content = LogoutDeleteButtonSlots.deleteLabel
        )
    }
}
