/*
 * Draws one piece of the account screen's logout/delete layout: a black logout label, an icon
 * button with a shared top-bar slot as its content, or a white delete-account label.
 */
package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

// part selects the body: 0 = logout label, 1 = placeholder action button, anything else = delete label.
@Suppress("ktlint:standard:function-naming")
internal class LogoutDeleteLayoutPart(
    val part: Int,
) {
    /**
     * The declaration order does not follow the numbers. Each instance's body depends only on the
     * integer passed in.
     */
    companion object {
        val PLACEHOLDER_ACTION = LogoutDeleteLayoutPart(1)
        val LOGOUT_LABEL = LogoutDeleteLayoutPart(0)
        /**
         * Like 2, any value other than 0 or 1 reaches the else branch and renders the delete
         * label.
         */
        val DELETE_LABEL = LogoutDeleteLayoutPart(2)
    }

    @Composable
    operator fun invoke() {
        when (part) {
            0 -> {
                Text(
                    "Logout",
                    color = Color.Black,
                    fontSize = 15.sp,
                )
            }
            1 -> {
                IconButton(
                    onClick = {},
                    content = AccountSettingsTopBarSlots.hiddenMenuIcon,
                )
            }
            else -> {
                Text(
                    "Delete Account",
                    color = Color.White,
                    fontSize = 15.sp,
                )
            }
        }
    }
}
