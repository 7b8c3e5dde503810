package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object LogoutDeleteButtonSlots {
    /**
     * The RowScope receiver lets these fill row content slots: logoutLabel shows logout,
     * deleteLabel shows delete.
     */
    val logoutLabel: @Composable RowScope.() -> Unit = {
        LogoutDeleteLayoutPart.LOGOUT_LABEL()
    }

    val deleteLabel: @Composable RowScope.() -> Unit = {
        LogoutDeleteLayoutPart.DELETE_LABEL()
    }
}
