package org.pelvolix.dreamjournalai.dream_account.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsLogoutDeleteLayoutKt {
    /**
     * The RowScope receiver lets these fill row content slots: lambda_1 shows logout, lambda_2
     * shows delete.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        ComposableSingletonsLogoutDeleteLayoutLambda1.INSTANCE()
    }

    val lambda_2: @Composable RowScope.() -> Unit = {
        ComposableSingletonsLogoutDeleteLayoutLambda1.INSTANCE2()
    }
}
