/*
 * Draws one Compose tab for each entry of a page list bound to a pager, and the integer tag set by
 * the constructor picks one of two layouts. Variant 0 casts entries to AddEditPages and animates
 * each tab's scale and tint over a Boolean selection transition. Variant 1 casts entries to
 * strings and combines a remembered Animatable, an infinite pulse, an animated text color and a
 * gradient background. In both, a tab is selected when pagerState.currentPage equals its index,
 * and click handlers are cached in composer slots and rebuilt only when their captured values
 * change.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import android.os.Vibrator

import androidx.collection.`ObjectList$toString$1`
import androidx.compose.animation.`CrossfadeKt$Crossfade$3`
import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimatableKt
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.animation.core.TwoWayConverterImpl
import androidx.compose.animation.core.VectorConvertersKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.TabKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.platform.SoftwareKeyboardController

import coil.util._Collections

import com.android.billingclient.api.zzcs

import kotlin.text.UStringsKt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.ContextScope

import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AITool
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditPages
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.`AIPageKt$AIPage$28$1$3$1$1$1`
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.`AIPageKt$AIPage$28$1$3$1$3`
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage.`AIPageKt$AIPage$28$1$3$$ExternalSyntheticLambda0`

/**
 * Tab row content. Variant 0 renders the add/edit page tabs (scope is the coroutine scope,
 * keyboardController the keyboard controller, focusManager the focus owner); variant 1 renders the
 * AI tool tabs (scope is the infinite transition, keyboardController the dream text state,
 * focusManager the coroutine scope).
 */
class TabLayoutContentLambda private constructor(
    val classId: Int,
    val pages: java.util.ArrayList<*>,
    val pagerState: DefaultPagerState,
    val scope: Any?,
    val keyboardController: Any?,
    val vibrator: Vibrator,
    val focusManager: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Builds variant 1. The transition is stored in scope, the TextFieldState in
     * keyboardController and the CoroutineScope in focusManager, so the variant-1 branch of invoke
     * casts those fields back to exactly these types.
     */
    constructor(pages: java.util.ArrayList<*>, pagerState: DefaultPagerState, transition: InfiniteTransition, textFieldState: TextFieldState, vibrator: Vibrator, coroutineScope: CoroutineScope) : this(
        1, pages, pagerState, transition, textFieldState, vibrator, coroutineScope
    )

    /**
     * Builds variant 0. The ContextScope stays in scope, the nullable keyboard controller goes to
     * keyboardController and the FocusOwner to focusManager; the cast in the variant-0 branch
     * accepts a null controller.
     */
    constructor(pages: java.util.ArrayList<*>, pagerState: DefaultPagerState, scope: ContextScope, vibrator: Vibrator, keyboardController: SoftwareKeyboardController?, focusManager: FocusOwner) : this(
        0, pages, pagerState, scope, keyboardController, vibrator, focusManager
    )

    /**
     * Called as a composable body, with the composer as p1 and an Int of change flags as p2, and
     * returns Unit in both variants. Any classId other than 0 takes the variant-1 branch, where
     * the untyped fields are cast to the variant-1 types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (classId) {
        0 -> {
                val composer = p1 as Composer
                // When the flags mark the inputs unchanged and the composer is skipping, the tabs
                // from the previous composition are kept and none of them is recomposed.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    // Each page gets its own transition, animations and remembered slots, emitted
                    // in list order. Slot reads are positional, so reordering steps inside this
                    // loop changes which remembered value each call gets back.
                    pages.forEachIndexed { index, page ->
                            val addEditPage = page as AddEditPages
                            val state = pagerState
                            val selected = state.currentPage == index
                            // The transition follows selected: when the pager moves from page 1 to
                            // page 2, tab 1's target becomes false and tab 2's becomes true, and
                            // both animate in step.
                            val transition = TransitionKt.updateTransition(selected, "TabTransition", impl, 48, 0)
                            // The scale spec comes from the shared tag-0 TabLayoutScaleLambda,
                            // which picks a spec from the segment's target state.
                            val scaleSpec = TabLayoutScaleLambda.INSTANCE
                            val floatConverter = VectorConvertersKt.FloatToVector
                            // The start scale is mapped from the transition's current state and
                            // the end scale from its target state, each in its own replace group,
                            // so both ends follow the same selected-to-value rule.
                            impl.startReplaceGroup(1012908252)
                            val initialScale = if (transition.currentState as Boolean) 0.0f else 1.0f
                            impl.end(false)
                            impl.startReplaceGroup(1012908252)
                            val targetScale = if (transition.targetState as Boolean) 0.0f else 1.0f
                            impl.end(false)
                            val scale = TransitionKt.createTransitionAnimation(
                                transition,
                                initialScale,
                                targetScale,
                                scaleSpec.invoke(transition.segment, impl, 0) as FiniteAnimationSpec<Float>,
                                floatConverter,
                                impl,
                                196608
                            )
                            // The target tint is computed here only to find its color space: white
                            // when selected, gray at 60% alpha otherwise.
                            impl.startReplaceGroup(-139704466)
                            val targetTint = if (transition.targetState as Boolean) Color.White
                                else Color.`copy_wmQWz5c$default`(Color.Gray, 0.6f)
                            impl.end(false)
                            // Color converter is keyed on the target color's color space
                            val colorSpace = Color.getColorSpace_impl(targetTint)
                            val colorSpaceChanged = impl.changed(colorSpace)
                            var colorConverter = impl.rememberedValue()
                            // An Empty slot means this tab is being composed for the first time;
                            // the new converter is written back so later passes reuse it.
                            if (colorSpaceChanged || colorConverter === Composer.Companion.Empty) {
                                colorConverter = TwoWayConverterImpl(
                                    `CrossfadeKt$Crossfade$3`.`INSTANCE$6`,
                                    `ObjectList$toString$1`(colorSpace, 4)
                                )
                                impl.updateRememberedValue(colorConverter)
                            }
                            // The initial and target colors use the same white or 60% gray rule as
                            // the tint above, and the animation between them runs on a 500 ms
                            // tween.
                            impl.startReplaceGroup(-139704466)
                            val initialColor = if (transition.currentState as Boolean) Color.White
                                else Color.`copy_wmQWz5c$default`(Color.Gray, 0.6f)
                            impl.end(false)
                            impl.startReplaceGroup(-139704466)
                            val targetColor = if (transition.targetState as Boolean) Color.White
                                else Color.`copy_wmQWz5c$default`(Color.Gray, 0.6f)
                            impl.end(false)
                            impl.startReplaceGroup(1084710618)
                            val colorSpec = AnimatableKt.`tween$default`(500, 0, null, 6)
                            impl.end(false)
                            val tabColor = TransitionKt.createTransitionAnimation(
                                transition,
                                Color(initialColor),
                                Color(targetColor),
                                colorSpec,
                                colorConverter as TwoWayConverterImpl,
                                impl,
                                196608
                            )
                            // These casts assume the variant-0 constructor. The click handler is
                            // rebuilt when any captured value changes, so the cached handler
                            // always captures the current pager state and index.
                            impl.startReplaceGroup(-866915573)
                            val coroutineScope = scope as ContextScope
                            val controller = keyboardController as SoftwareKeyboardController?
                            val owner = focusManager as FocusOwner
                            // Non-short-circuit or is used so that every changed call runs on
                            // every pass; each call compares against its own slot, and skipping
                            // one would misalign the slots after it.
                            val invalid = impl.changedInstance(coroutineScope) or impl.changedInstance(vibrator) or
                                impl.changed(state) or impl.changed(index) or impl.changed(controller) or
                                impl.changedInstance(owner)
                            var onClick = impl.rememberedValue()
                            if (invalid || onClick === Composer.Companion.Empty) {
                                onClick = `TabLayoutKt$TabLayout$2$$ExternalSyntheticLambda0`(
                                    coroutineScope,
                                    vibrator,
                                    state,
                                    index,
                                    controller,
                                    owner
                                )
                                impl.updateRememberedValue(onClick)
                            }
                            val function = onClick as () -> Unit
                            impl.end(false)
                            // The Tab gets the selection flag and the cached click handler. Its
                            // content lambda is remembered under a fixed key and receives the
                            // page, the scale state and the animated color.
                            TabKt.Tab_wqdebIU(
                                selected,
                                function,
                                null,
                                false,
                                ThreadMap_jvmKt.rememberComposableLambda(
                                    -2051363362,
                                    `TabLayoutKt$TabLayout$2$1$2`(selected, addEditPage, scale, tabColor, 0),
                                    impl
                                ),
                                null, 0L, 0L, null,
                                impl, 24576, 492
                            )
                        }
                }
                // Unit is returned whether or not the body was skipped.
                Unit
        }
            else -> {
                val composer = p1 as Composer
                // The skip rule is the same as in variant 0.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    // Entries are cast to String here, so variant 1 needs a list of tab titles.
                    pages.forEachIndexed { index, page ->
                            val tab = page as String
                            val state = pagerState
                            val selected = state.currentPage == index
                            // For example, with currentPage 2, index 2 gets 1.15 and indexes 0 and
                            // 1 get 0.97.
                            val targetScale = if (selected) 1.15f else 0.97f
                            impl.startReplaceGroup(876915835)
                            var remembered = impl.rememberedValue()
                            // The Animatable is created only once per tab, starting at the target
                            // scale that held on first composition; it is not reset here when the
                            // selection changes later.
                            if (remembered === Composer.Companion.Empty) {
                                remembered = AnimatableKt.`Animatable$default`(targetScale)
                                impl.updateRememberedValue(remembered)
                            }
                            val animatable = remembered as Animatable<*, *>
                            impl.end(false)
                            // This is an infinitely repeating spec built on a 2000 ms linear
                            // tween. animateFloat then runs a value between 1.0 and 1.15 on the
                            // InfiniteTransition held in scope.
                            val pulseSpec = AnimatableKt.`infiniteRepeatable_9IiC70o$default`(
                                2,
                                4,
                                0L,
                                AnimatableKt.`tween$default`(2000, 0, EasingKt.LinearEasing, 2)
                            )
                            val shakeAnimation = AnimatableKt.animateFloat(
                                scope as InfiniteTransition,
                                1.0f,
                                1.15f,
                                pulseSpec,
                                "",
                                impl,
                                29112,
                                0
                            )
                            // The index also looks up AITool.entries, so the page list must not be
                            // longer than that enum, or selecting a tab past its end throws once
                            // the text reaches 20 characters. Unselected tabs get light gray at
                            // 60% alpha.
                            impl.startReplaceGroup(972385705)
                            // Selected tab takes its tool color once the dream text has at least 20 characters
                            val textColor = if (selected) UStringsKt.colorResource(
                                if ((keyboardController as TextFieldState).text.length >= 20)
                                    AITool.entries[index].color else R.color.white,
                                impl
                            ) else Color.`copy_wmQWz5c$default`(Color.LightGray, 0.6f)
                            impl.end(false)
                            // The chosen color is animated with a 500 ms tween, so switching tabs
                            // fades the label color instead of jumping.
                            val tabTextColor = SingleValueAnimationKt.animateColorAsState_euL9pac(
                                textColor,
                                AnimatableKt.`tween$default`(500, 0, null, 6),
                                "",
                                impl,
                                432,
                                8
                            )
                            impl.startReplaceGroup(876951728)
                            // The effect block is recreated when the Animatable instance or the
                            // target scale changes, so a relaunch always captures the current
                            // target.
                            val effectInvalid = impl.changedInstance(animatable) or impl.changed(targetScale)
                            var effect = impl.rememberedValue()
                            if (effectInvalid || effect === Composer.Companion.Empty) {
                                effect = `AIPageKt$AIPage$28$1$3$1$1$1`(animatable, targetScale, null)
                                impl.updateRememberedValue(effect)
                            }
                            val effectBlock = effect as suspend CoroutineScope.() -> Unit
                            impl.end(false)
                            // Keyed on selected: selecting or deselecting this tab cancels the
                            // running block and starts the cached block built for the new target
                            // scale.
                            AnchoredGroupPath.LaunchedEffect(impl, selected, effectBlock)
                            impl.startReplaceGroup(972410602)
                            // A selected tab gets a diagonal gradient from (0,0) to (100,100),
                            // going from brighter_white at 12% alpha to the same color at 2%.
                            val brush = if (selected) {
                                val colors = listOf(
                                    Color(Color.`copy_wmQWz5c$default`(UStringsKt.colorResource(R.color.brighter_white, impl), 0.12f)),
                                    Color(Color.`copy_wmQWz5c$default`(UStringsKt.colorResource(R.color.brighter_white, impl), 0.02f))
                                )
                                LinearGradient(
                                    colors,
                                    null,
                                    _Collections.Offset(0.0f, 0.0f),
                                    _Collections.Offset(100.0f, 100.0f),
                                    0
                                )
                            } else {
                                // An unselected tab gets a vertical gradient of 10% black at both
                                // ends with three transparent stops in between.
                                zzcs.`verticalGradient_8A_3gB4$default`(
                                    listOf(
                                        Color(Color.`copy_wmQWz5c$default`(Color.Black, 0.1f)),
                                        Color(Color.Transparent),
                                        Color(Color.Transparent),
                                        Color(Color.Transparent),
                                        Color(Color.`copy_wmQWz5c$default`(Color.Black, 0.1f))
                                    ),
                                    Float.POSITIVE_INFINITY,
                                    8
                                )
                            }
                            impl.end(false)
                            // The brush is applied as the Tab's background through this modifier.
                            val modifier = ImageKt.`background$default`(Modifier.Companion, brush)
                            impl.startReplaceGroup(877022624)
                            // In this variant focusManager holds the CoroutineScope. The click
                            // handler is rebuilt when the vibrator, scope, pager state or index
                            // changes.
                            val coroutineScope = focusManager as CoroutineScope
                            val clickInvalid = impl.changedInstance(vibrator) or impl.changedInstance(coroutineScope) or
                                impl.changed(state) or impl.changed(index)
                            var onClick = impl.rememberedValue()
                            if (clickInvalid || onClick === Composer.Companion.Empty) {
                                onClick = `AIPageKt$AIPage$28$1$3$$ExternalSyntheticLambda0`(
                                    vibrator,
                                    coroutineScope,
                                    state,
                                    index,
                                    0
                                )
                                impl.updateRememberedValue(onClick)
                            }
                            val function = onClick as () -> Unit
                            impl.end(false)
                            // The content lambda receives the index, selection, pulse value,
                            // Animatable, title and animated text color, and draws the label from
                            // them.
                            TabKt.Tab_wqdebIU(
                                selected,
                                function,
                                modifier,
                                false,
                                ThreadMap_jvmKt.rememberComposableLambda(
                                    -1237961662,
                                    `AIPageKt$AIPage$28$1$3$1$3`(index, selected, shakeAnimation, animatable, tab, tabTextColor),
                                    impl
                                ),
                                null, 0L, 0L, null,
                                impl, 24576, 488
                            )
                        }
                }
                // Unit is returned whether or not the body was skipped.
                Unit
            }
        }
    }
}
