/*
 * Click action that makes one picker on the captured AddEditDreamState visible, chosen by the
 * picker id given at construction.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState;

public final class DateAndTimeButtonsVisibilityLambda implements Function0<Unit> {
    // Selects which picker is shown.
    public final int picker;
    public final AddEditDreamState state;

    public DateAndTimeButtonsVisibilityLambda(AddEditDreamState state, int picker) {
        this.picker = picker;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        // Id 0 shows the calendar, 1 the sleep-time picker, and any other id the wake-time picker;
        // the action only sets visibility to true and never hides a picker.
        switch (this.picker) {
            case 0:
                this.state.calendarState.setVisible$core_release(true);
                break;
            case 1:
                this.state.sleepTimePickerState.setVisible$core_release(true);
                break;
            default:
                this.state.wakeTimePickerState.setVisible$core_release(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
