package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState;

/**
 * Restart body that calls the chosen button again with the arguments captured at its first
 * composition.
 */
public final class DateAndTimeButtonsContentLambda implements Function2<Composer, Integer, Unit> {
    // Selects which button is recomposed.
    public final int $r8$classId;
    public final AddEditDreamState $state;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final int $$changed;

    public DateAndTimeButtonsContentLambda(AddEditDreamState addEditDreamState, Modifier modifier, Function0 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.$state = addEditDreamState;
        this.$modifier = modifier;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer i) {
        // Ids here follow a different order than the visibility lambda: 0 is wake time, 1 is date,
        // any other is sleep time.
        switch (this.$r8$classId) {
            case 0:
                // OR-ing 1 into the captured flags forces the button to run again rather than
                // skip.
                TlsVersion$Companion.WakeTimeButton(this.$state, this.$modifier, this.$onClick, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                TlsVersion$Companion.DateButton(this.$state, this.$modifier, this.$onClick, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                TlsVersion$Companion.SleepTimeButton(this.$state, this.$modifier, this.$onClick, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
