/*
 * Restart lambda that reruns a call to HttpMethod.UniversalButton_dDILbsk with the arguments
 * captured when the lambda was made. Only the changed flags are rebuilt; defaultFlags passes
 * through unchanged.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Vibrator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import okhttp3.internal.http.HttpMethod
import org.pelvolix.dreamjournalai.dream_add_edit.domain.ButtonType

internal class GenerateButtonsLambda10(
    private val modifier: Modifier,
    private val buttonType: ButtonType,
    private val state: TextFieldState,
    private val vibrator: Vibrator,
    private val onFirst: (Any?) -> Unit,
    private val onSecond: (Any?) -> Unit,
    private val onThird: () -> Unit,
    private val size: Float,
    private val packedValue: Long,
    private val option: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changed argument is ignored: the call takes its flags from the captured
     * changedFlags instead, and only the composer comes from the caller.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Recomposition restart: force the "changed" bit on the caller's flags
        HttpMethod.UniversalButton_dDILbsk(
            modifier,
            buttonType,
            state,
            vibrator,
            onFirst,
            onSecond,
            onThird,
            size,
            packedValue,
            option,
            composer,
            AnchoredGroupPath.updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
