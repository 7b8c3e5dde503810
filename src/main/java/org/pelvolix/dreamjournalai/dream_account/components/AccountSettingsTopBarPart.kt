/*
 * Draws one of three top-bar pieces for the account settings screen, chosen by the integer stored
 * in each instance. The companion holds three ready-made instances. Calling an instance like a
 * function from a composable emits its piece into the current composition.
 */
package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.pelvolix.dreamjournalai.R

// part selects the body: 0 = title, 1 = white menu icon, anything else = transparent menu icon.
@Suppress("ktlint:standard:function-naming")
internal class AccountSettingsTopBarPart(
    val part: Int,
) {
    companion object {
        val TITLE = AccountSettingsTopBarPart(0)
        val MENU_ICON = AccountSettingsTopBarPart(1)
        /**
         * The value 2 has no branch of its own. It renders through else, as does any value other
         * than 0 or 1.
         */
        val HIDDEN_MENU_ICON = AccountSettingsTopBarPart(2)
    }

    @Composable
    operator fun invoke() {
        when (part) {
            0 -> {
                // The Box fills the full width, minus 8dp on each side, so the centered title sits
                // in the middle of the bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "Account Settings",
                        color = colorResource(id = R.color.white),
                        modifier = Modifier
                            .align(Alignment.Center),
                    )
                }
            }
            1 -> {
                Icon(
                    imageVector = Icons.Default.Menu,
                    contentDescription = "Menu",
                    tint = colorResource(id = R.color.white),
                )
            }
            else -> {
                // A transparent tint keeps the icon's size in the layout while nothing shows, so
                // neighbouring items stay where they would be with the visible menu icon.
                Icon(
                    imageVector = Icons.Default.Menu,
                    contentDescription = "Menu",
                    tint = Color.Transparent,
                )
            }
        }
    }
}
