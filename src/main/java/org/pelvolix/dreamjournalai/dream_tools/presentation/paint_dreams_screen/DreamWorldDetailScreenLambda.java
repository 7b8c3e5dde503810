/*
 * Holds the arguments of one detail-screen call so Compose can recompose it later with a new
 * Composer, and uses $screenId to pick PaintDreamWorldDetailScreen_hGBTI10 or
 * InterpretDreamsDetailScreen_hGBTI10. Both targets get the same arguments in the same order, so
 * one class serves either screen. The generic invoke casts its arguments, delegates to the typed
 * invoke and returns Unit.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.paint_dreams_screen;

import androidx.compose.animation.AnimatedContentScopeImpl;
import androidx.compose.animation.SharedTransitionScopeImpl;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Cookie$Companion;
import okhttp3.internal.HostnamesKt;

public final class DreamWorldDetailScreenLambda implements Function2 {
    /** Selects which detail screen is recomposed: 0 for the paint screen, anything else for the interpret screen. */
    public final int $screenId;
    public final float $contentProgress;
    public final int $dreamId;
    public final Function0<Unit> $onBack;
    public final Function1<? super Integer, Unit> $onDreamClick;
    public final AnimatedContentScopeImpl $this_PaintDreamWorldDetailScreen;
    public final SharedTransitionScopeImpl $this_PaintDreamWorldDetailScreen$1;
    public final int $$changed;

    /**
     * The argument order differs from the field order: the first int is the dream id, the
     * next-to-last is the changed flags and the last is the screen id. Swapping them would open
     * the wrong screen or pass wrong flags.
     */
    public DreamWorldDetailScreenLambda(SharedTransitionScopeImpl sharedTransitionScopeImpl, int i, AnimatedContentScopeImpl animatedContentScopeImpl, float f, Function1<? super Integer, Unit> function1, Function0<Unit> function0, int i2, int i3) {
        this.$screenId = i3;
        this.$this_PaintDreamWorldDetailScreen$1 = sharedTransitionScopeImpl;
        this.$dreamId = i;
        this.$this_PaintDreamWorldDetailScreen = animatedContentScopeImpl;
        this.$contentProgress = f;
        this.$onDreamClick = function1;
        this.$onBack = function0;
        this.$$changed = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // This is computed once before the switch, so both branches pass identical flags. For
        // example, a $$changed of 4 reaches updateChangedFlags as 5.
        int changedFlags = AnchoredGroupPath.updateChangedFlags(this.$$changed | 1);
        switch (this.$screenId) {
            case 0:
                Cookie$Companion.PaintDreamWorldDetailScreen_hGBTI10(this.$this_PaintDreamWorldDetailScreen$1, this.$dreamId, this.$this_PaintDreamWorldDetailScreen, this.$contentProgress, this.$onDreamClick, this.$onBack, composer, changedFlags);
                break;
            default:
                HostnamesKt.InterpretDreamsDetailScreen_hGBTI10(this.$this_PaintDreamWorldDetailScreen$1, this.$dreamId, this.$this_PaintDreamWorldDetailScreen, this.$contentProgress, this.$onDreamClick, this.$onBack, composer, changedFlags);
                break;
        }
    }
}
