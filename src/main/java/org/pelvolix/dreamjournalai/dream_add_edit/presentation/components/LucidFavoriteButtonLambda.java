package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


public final class LucidFavoriteButtonLambda implements Function2<Composer, Integer, Unit> {
    // Selects which button is recomposed.
    public final int $r8$classId;
    public final boolean $selected;
    public final Function1 $onEvent;
    public final int $$changed;

    public LucidFavoriteButtonLambda(boolean z, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.$selected = z;
        this.$onEvent = function1;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer i) {
        // Ids follow a different order than LucidFavoriteEventLambda: 1 is false awakening and the
        // default is favorite, so an id does not mean the same flag in both.
        switch (this.$r8$classId) {
            case 0:
                // The force bit is added to the captured flags, so the restarted button is redrawn
                // and not skipped.
                AbstractDecoder.LucidCustomButton(this.$selected, this.$onEvent, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                AbstractDecoder.FalseAwakeningCustomButton(this.$selected, this.$onEvent, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                break;
            case 2:
                AbstractDecoder.NightmareCustomButton(this.$selected, this.$onEvent, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                break;
            case 3:
                AbstractDecoder.RecurringCustomButton(this.$selected, this.$onEvent, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                AbstractDecoder.FavoriteCustomButton(this.$selected, this.$onEvent, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
