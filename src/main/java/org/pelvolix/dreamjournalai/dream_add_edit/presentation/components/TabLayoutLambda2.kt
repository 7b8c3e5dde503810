/*
 * Packs the arguments of one of two screens into a two-argument function used as composable
 * content, where the first argument is the composer. The fields typed Any? hold different values
 * for each screen, and invoke casts them back before it calls the screen. The two secondary
 * constructors fix classId and how each argument maps to a field, and that keeps those casts
 * consistent. Because the primary constructor is private, no other field layout can be built.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Vibrator
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.animation.SharedTransitionScopeImpl
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.platform.SoftwareKeyboardController
import okhttp3.CacheControl
import okhttp3.Headers
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

// classId 0 renders TabLayout, any other value renders AIPainterPage
internal class TabLayoutLambda2 private constructor(
    private val classId: Int,
    private val sharedScope: SharedTransitionScopeImpl,
    private val stateOrVibrator: Any?,
    private val textState1: TextFieldState,
    private val textStateOrAction: Any?,
    private val addEditState: AddEditDreamState,
    private val onValue: (Any?) -> Any?,
    private val controllerOrAction: Any?,
    private val animatedScope: AnimatedContentScopeImpl,
    private val functionOrTransition: Any?,
    private val flags: Int
) : (Any?, Any?) -> Any? {

    /**
     * Builds the TabLayout case (classId 0). The arguments state, textState2, controller and
     * function go into stateOrVibrator, textStateOrAction, controllerOrAction and
     * functionOrTransition.
     */
    constructor(
        sharedScope: SharedTransitionScopeImpl,
        state: ParcelableSnapshotMutableIntState,
        textState1: TextFieldState,
        textState2: TextFieldState,
        addEditState: AddEditDreamState,
        onValue: (Any?) -> Any?,
        controller: SoftwareKeyboardController?,
        animatedScope: AnimatedContentScopeImpl,
        function: (Any?) -> Any?,
        flags: Int
    ) : this(
        0, sharedScope, state, textState1, textState2, addEditState, onValue, controller, animatedScope, function,
        flags
    )

    /**
     * Builds the AIPainterPage case (classId 1). The arguments vibrator, primaryAction,
     * secondaryAction and transition go into stateOrVibrator, textStateOrAction,
     * controllerOrAction and functionOrTransition, in that order.
     */
    constructor(
        sharedScope: SharedTransitionScopeImpl,
        addEditState: AddEditDreamState,
        textState1: TextFieldState,
        onValue: (Any?) -> Any?,
        vibrator: Vibrator,
        primaryAction: () -> Unit,
        transition: InfiniteTransition,
        animatedScope: AnimatedContentScopeImpl,
        secondaryAction: () -> Unit,
        flags: Int
    ) : this(
        1, sharedScope, vibrator, textState1, primaryAction, addEditState, onValue, secondaryAction, animatedScope,
        transition, flags
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // Sets bit 0 of the stored flags before they pass through
        // AnchoredGroupPath.updateChangedFlags. For example, flags 6 becomes 7 before that call.
        val changedFlags = AnchoredGroupPath.updateChangedFlags(flags or 1)
        when (classId) {
            // These casts match the field layout from the first secondary constructor, and
            // controllerOrAction may be null here.
            0 -> CacheControl.Companion.TabLayout(
                sharedScope, stateOrVibrator as ParcelableSnapshotMutableIntState, textState1,
                textStateOrAction as TextFieldState, addEditState, onValue,
                controllerOrAction as SoftwareKeyboardController?, animatedScope,
                functionOrTransition as (Any?) -> Any?,
                p1 as Composer?, changedFlags
            )
            else -> Headers.Companion.AIPainterPage(
                sharedScope, addEditState, textState1, onValue, stateOrVibrator as Vibrator,
                textStateOrAction as () -> Unit, functionOrTransition as InfiniteTransition, animatedScope,
                controllerOrAction as () -> Unit,
                p1 as Composer?, changedFlags
            )
        }
    }
}
