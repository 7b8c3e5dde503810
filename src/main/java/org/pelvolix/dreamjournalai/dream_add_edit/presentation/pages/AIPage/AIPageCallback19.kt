/*
 * Keeps the arguments of one composable call so the composer can replay it later through invoke.
 * Either constructor fills the same eight slots, but with different types, and records in classId
 * which one ran. invoke then casts each slot back to the type that constructor stored. The changed
 * argument of invoke is not read; the stored flags are passed on instead, with the lowest bit set,
 * through updateChangedFlags.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage

import android.os.Vibrator
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.io.Serializable
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AIPageType
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AIData
import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState

/**
 * Recomposes either [AIPage] (classId 0) or [StandardAIPageLayout] (classId 1)
 * with the captured arguments; the slots hold different types per variant.
 */
class AIPageCallback19 : (Composer, Int) -> Unit {
    /**
     * The slots are declared loosely because their type depends on the constructor; second can be
     * Serializable because both ArrayList and String implement it.
     */
    private val first: Any
    private val second: Serializable
    private val third: Any
    private val fourth: Any
    /**
     * textState and sixth have the same type in both constructors, so they are stored precisely
     * and passed to either composable without a cast.
     */
    private val textState: TextFieldState
    private val fifth: Any
    private val sixth: Function1<AddEditDreamEvent, Unit>
    private val seventh: Any
    private val flags: Int
    /**
     * classId is 0 for the first constructor and 1 for the second; every cast in invoke depends on
     * it matching the constructor that ran.
     */
    private val classId: Int

    constructor(
        first: SharedTransitionScope,
        second: ArrayList<AddEditDreamState>,
        third: PagerState,
        fourth: AddEditDreamState,
        textState: TextFieldState,
        fifth: AnimatedVisibilityScope,
        sixth: Function1<AddEditDreamEvent, Unit>,
        seventh: Function1<Int, Unit>,
        flags: Int,
    ) {
        this.classId = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.textState = textState
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.flags = flags
    }

    /**
     * Here the slot order differs from the parameter order: vibrator goes into fourth and onClick
     * into fifth. invoke reads them back from those same slots, so a change on one side must be
     * matched on the other.
     */
    constructor(
        data: AIData,
        title: String,
        type: AIPageType,
        textState: TextFieldState,
        vibrator: Vibrator,
        onEvent: Function1<AddEditDreamEvent, Unit>,
        onClick: Function0<Unit>,
        transition: InfiniteTransition,
        flags: Int,
    ) {
        this.classId = 1
        this.first = data
        this.second = title
        this.third = type
        this.textState = textState
        this.fourth = vibrator
        this.sixth = onEvent
        this.fifth = onClick
        this.seventh = transition
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Only 0 and 1 are ever assigned, so any value other than 0 takes the else branch, which
        // means the second constructor ran.
        when (this.classId) {
            0 -> {
                // With flags 0, this call passes updateChangedFlags(1); any bits already in flags
                // are kept.
                AIPage(
                    this.first as SharedTransitionScope,
                    this.second as ArrayList<AddEditDreamState>,
                    this.third as PagerState,
                    this.fourth as AddEditDreamState,
                    this.textState,
                    this.fifth as AnimatedVisibilityScope,
                    this.sixth,
                    this.seventh as Function1<Int, Unit>,
                    composer,
                    updateChangedFlags(this.flags or 1)
                )
            }

            else -> {
                StandardAIPageLayout(
                    this.first as AIData,
                    this.second as String,
                    this.third as AIPageType,
                    this.textState,
                    this.fourth as Vibrator,
                    this.sixth,
                    this.fifth as Function0<Unit>,
                    this.seventh as InfiniteTransition,
                    composer,
                    updateChangedFlags(this.flags or 1)
                )
            }
        }
    }
}
