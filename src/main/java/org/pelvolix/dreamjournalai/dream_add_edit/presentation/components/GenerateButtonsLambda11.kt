/*
 * Restart lambda that reruns HttpMethod.DreamTokenGenerateButton with the captured onClick and
 * amount, ignoring the incoming changed value.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import okhttp3.internal.http.HttpMethod

internal class GenerateButtonsLambda11(
    private val amount: Int,
    private val changedFlags: Int,
    private val onClick: () -> Unit
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        HttpMethod.DreamTokenGenerateButton(
            onClick,
            amount,
            composer,
            AnchoredGroupPath.updateChangedFlags(changedFlags or 1)
        )
    }
}
