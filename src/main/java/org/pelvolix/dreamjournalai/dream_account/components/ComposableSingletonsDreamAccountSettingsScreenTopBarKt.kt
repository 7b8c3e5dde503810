package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsDreamAccountSettingsScreenTopBarKt {
    /**
     * Each lambda wraps one fixed instance, so the same composable value is passed wherever it is
     * used.
     */
    val lambda_1: @Composable () -> Unit = {
        ComposableSingletonsDreamAccountSettingsScreenTopBarLambda1.INSTANCE()
    }

    val lambda_2: @Composable () -> Unit = {
        ComposableSingletonsDreamAccountSettingsScreenTopBarLambda1.INSTANCE1()
    }

    val lambda_3: @Composable () -> Unit = {
        ComposableSingletonsDreamAccountSettingsScreenTopBarLambda1.INSTANCE2()
    }

    /**
     * The RowScope receiver suits row slots; it draws the logout layout's button, whose content is
     * lambda_3.
     */
    val lambda_4: @Composable RowScope.() -> Unit = {
        ComposableSingletonsLogoutDeleteLayoutLambda1.INSTANCE1()
    }
}
