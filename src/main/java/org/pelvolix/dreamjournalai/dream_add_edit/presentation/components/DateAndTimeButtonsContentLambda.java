/*
 * Function object that re-calls one of three date and time button composables with the arguments
 * captured at construction; the button id picks which one.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState;

public final class DateAndTimeButtonsContentLambda implements Function2<Composer, Integer, Unit> {
    // Selects which button is recomposed.
    public final int button;
    public final AddEditDreamState state;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Changed flags from the original call; invoke ORs in bit value 1 and passes the result
     * through updateChangedFlags before forwarding it.
     */
    public final int changed;

    public DateAndTimeButtonsContentLambda(AddEditDreamState state, Modifier modifier, Function0 onClick, int changed, int button) {
        this.button = button;
        this.state = state;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // Id 0 is the wake-time button and 1 the date button; any other id, not only 2, gives the
        // sleep-time button. The numbering differs from DateAndTimeButtonsVisibilityLambda, where
        // 0 opens the calendar.
        switch (this.button) {
            case 0:
                DateAndTimeButtonsKt.WakeTimeButton(this.state, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                DateAndTimeButtonsKt.DateButton(this.state, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                DateAndTimeButtonsKt.SleepTimeButton(this.state, this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
