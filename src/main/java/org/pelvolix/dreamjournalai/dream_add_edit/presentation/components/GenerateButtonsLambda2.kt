/*
 * Restart lambda that reruns HttpMethod.AdTokenLayout with the captured callbacks, enabled flag
 * and amount. The changed bit is forced on the captured flags, and extra passes through unchanged.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import okhttp3.internal.http.HttpMethod

internal class GenerateButtonsLambda2(
    private val firstCallback: (Any?) -> Unit,
    private val secondCallback: (Any?) -> Unit,
    private val enabled: Boolean,
    private val amount: Int,
    private val changedFlags: Int,
    private val extra: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The composer comes from the caller, while the changed argument here goes unused.
     */
    override fun invoke(composer: Composer, changed: Int) {
        HttpMethod.AdTokenLayout(
            firstCallback,
            secondCallback,
            enabled,
            amount,
            composer,
            AnchoredGroupPath.updateChangedFlags(changedFlags or 1),
            extra
        )
    }
}
