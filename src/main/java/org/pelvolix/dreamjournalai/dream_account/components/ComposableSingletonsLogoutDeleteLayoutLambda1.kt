package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

// classId selects the body: 0 = logout label, 1 = placeholder action button, anything else = delete label.
@Suppress("ktlint:standard:function-naming")
internal class ComposableSingletonsLogoutDeleteLayoutLambda1(
    val classId: Int,
) {
    companion object {
        val INSTANCE1 = ComposableSingletonsLogoutDeleteLayoutLambda1(1)
        val INSTANCE = ComposableSingletonsLogoutDeleteLayoutLambda1(0)
        val INSTANCE2 = ComposableSingletonsLogoutDeleteLayoutLambda1(2)
    }

    @Composable
    operator fun invoke() {
        // Only 0 and 1 have their own body; 2 and any other value show the delete label.
        when (classId) {
            0 -> {
                Text(
                    "Logout",
                    color = Color.Black,
                    fontSize = 15.sp,
                )
            }
            1 -> {
                // The content is the transparent menu icon, so this button takes up space but
                // shows nothing and does nothing on click.
                IconButton(
                    onClick = {},
                    content = ComposableSingletonsDreamAccountSettingsScreenTopBarKt.lambda_3,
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
