/*
 * Function object that re-calls one of five flag-button composables with the selected value, event
 * callback and changed flags captured at construction.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


public final class LucidFavoriteButtonLambda implements Function2<Composer, Integer, Unit> {
    // Selects which button is recomposed.
    public final int button;
    public final boolean selected;
    public final Function1 onEvent;
    /**
     * Flags from the original call; invoke forwards them with bit value 1 ORed in, passed through
     * updateChangedFlags.
     */
    public final int changed;

    public LucidFavoriteButtonLambda(boolean selected, Function1 onEvent, int changed, int button) {
        this.button = button;
        this.selected = selected;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // Ids 0 to 3 map to lucid, false awakening, nightmare and recurring; every other id gives
        // the favorite button. LucidFavoriteEventLambda numbers the same flags differently; there,
        // for example, 1 means nightmare.
        switch (this.button) {
            case 0:
                LucidFavoriteLayoutKt.LucidCustomButton(this.selected, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                LucidFavoriteLayoutKt.FalseAwakeningCustomButton(this.selected, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 2:
                LucidFavoriteLayoutKt.NightmareCustomButton(this.selected, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 3:
                LucidFavoriteLayoutKt.RecurringCustomButton(this.selected, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                LucidFavoriteLayoutKt.FavoriteCustomButton(this.selected, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
