package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object AccountSettingsTopBarSlots {
    /**
     * Each lambda wraps one fixed instance, so the same composable value is passed wherever it is
     * used.
     */
    val title: @Composable () -> Unit = {
        AccountSettingsTopBarPart.TITLE()
    }

    val menuIcon: @Composable () -> Unit = {
        AccountSettingsTopBarPart.MENU_ICON()
    }

    val hiddenMenuIcon: @Composable () -> Unit = {
        AccountSettingsTopBarPart.HIDDEN_MENU_ICON()
    }

    /**
     * The RowScope receiver suits row slots; it draws the logout layout's button, whose content is
     * hiddenMenuIcon.
     */
    val actions: @Composable RowScope.() -> Unit = {
        LogoutDeleteLayoutPart.PLACEHOLDER_ACTION()
    }
}
