/*
 * Provides four bodies behind one three-argument function type, chosen by the tag given at
 * construction and exposed as four shared companion instances. Tag 0 takes a transition segment
 * and returns a Float animation spec, which TabLayoutContentLambda uses for its tab scale
 * animation. Tags 1 and 2 each emit a single text label, and any other tag lays out an icon,
 * centered bold text and a balancing spacer in a row. Every branch expects the composer as p2 and
 * an Int of change flags as p3.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components

import androidx.compose.animation.core.AnimatableKt
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import kotlin.text.UStringsKt
import kotlin.time.DurationKt
import kotlin.uuid.UuidKt

import org.pelvolix.dreamjournalai.R
import org.pelvolix.dreamjournalai.dream_add_edit.domain.`ButtonType$$ExternalSyntheticLambda3`

/**
 * Shared lambda body: 0 builds the tab scale animation spec, 1 the "save dream" button text,
 * 2 the "Discard Changes" button text, anything else the "watch ad" button content.
 */
class TabLayoutScaleLambda(val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Returns the spec for tag 0 and Unit for every other tag. p1 must be a Boolean
     * Transition.Segment for tag 0 and the RowScopeInstance otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (classId) {
        0 -> {
                val segment = p1 as Transition.Segment<Boolean>
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val impl = composer as ComposerImpl
                // Choosing the spec happens inside its own replace group, so the slot holding the
                // keyframes config exists only while the segment's target is true.
                impl.startReplaceGroup(480292385)
                val spec: Any
                // Moving into the selected state (target true) uses a keyframes spec built from a
                // cached config lambda; moving out of it uses a 300 ms tween with
                // LinearOutSlowInEasing.
                if (segment.targetState as Boolean) {
                    impl.startReplaceGroup(-836459358)
                    var keyframesInit = impl.rememberedValue()
                    // The config lambda is created once and kept in the slot, so each pass builds
                    // the keyframes spec from the same config.
                    if (keyframesInit === Composer.Companion.Empty) {
                        keyframesInit = `ButtonType$$ExternalSyntheticLambda3`(10)
                        impl.updateRememberedValue(keyframesInit)
                    }
                    val function = keyframesInit as (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit
                    impl.end(false)
                    spec = AnimatableKt.keyframes(function)
                }
                else {
                    spec = AnimatableKt.`tween$default`(
                                300,
                                0,
                                EasingKt.LinearOutSlowInEasing,
                                2
                            )
                }
                impl.end(false)
                // The spec is returned as Any, and the caller casts it to a FiniteAnimationSpec of
                // Float.
                spec
        }
        1 -> {
                val rowScope = p1 as RowScopeInstance
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped when the flags show no input change and the composer allows
                // skipping.
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The text comes from the save_dream string resource, and every other Text
                    // parameter keeps its default.
                    TextKt.Text__4IGK_g(
                                UuidKt.stringResource(R.string.save_dream, composer),
                                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 0, 0, 131070
                            )
                }
                Unit
        }
        2 -> {
                val rowScope = p1 as RowScopeInstance
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This label is a fixed English string rather than a string resource, drawn in
                    // the RedOrange color resource.
                    TextKt.Text__4IGK_g(
                                "Discard Changes",
                                null,
                                UStringsKt.colorResource(R.color.RedOrange, composer),
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                composer, 6, 0, 131066
                            )
                }
                Unit
        }
            else -> {
                val rowScope = p1 as RowScopeInstance
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // This branch uses the row scope. If the caller's flags don't state whether it
                // changed, the composer compares it and records the result in the flags before the
                // skip check.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).changed(rowScope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val companion = Modifier.Companion
                    // The icon and the trailing spacer share this 36 dp size. Equal-width ends
                    // around two equal-weight spacers keep the text centered in the row.
                    val iconSize = 36f
                    IconKt.Icon_ww6aTOc_2(
                                DurationKt.painterResource(R.drawable.baseline_smart_display_24, composer, 0),
                                UuidKt.stringResource(R.string.watch_ad, composer),
                                SizeKt.size_3ABfNKs(companion, iconSize),
                                UStringsKt.colorResource(R.color.white, composer),
                                composer, 384, 0
                            )
                    // This spacer and the one after the text share the leftover width equally.
                    OffsetKt.Spacer(
                                composer,
                                RowScopeInstance.`weight$default`(rowScope, companion, 1.0f)
                            )
                    // The text style is the theme's titleMedium from the current Typography, with
                    // white color and bold weight set on top, plus 4 dp padding.
                    val titleMedium = ((composer as ComposerImpl).consume(TypographyKt.LocalTypography) as Typography).titleMedium
                    TextKt.Text__4IGK_g(
                                UuidKt.stringResource(R.string.watch_ad, composer),
                                OffsetKt.padding_3ABfNKs(companion, 4f),
                                Color.White,
                                0L, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                titleMedium,
                                composer, 197040, 0, 65496
                            )
                    OffsetKt.Spacer(
                                composer,
                                RowScopeInstance.`weight$default`(rowScope, companion, 1.0f)
                            )
                    // This empty box matches the icon's width so the centered text is not pushed
                    // off center by the icon.
                    OffsetKt.Spacer(
                                composer,
                                SizeKt.size_3ABfNKs(companion, iconSize)
                            )
                }
                Unit
            }
        }
    }

    /**
     * One shared instance per tag. INSTANCE, with tag 0, is the one TabLayoutContentLambda reads
     * for its tab scale specs.
     */
    companion object {
        @JvmField
        val INSTANCE = TabLayoutScaleLambda(0)

        @JvmField
        val SAVE_DREAM_TEXT = TabLayoutScaleLambda(1)

        @JvmField
        val DISCARD_CHANGES_TEXT = TabLayoutScaleLambda(2)

        @JvmField
        val WATCH_AD_CONTENT = TabLayoutScaleLambda(3)
    }
}
