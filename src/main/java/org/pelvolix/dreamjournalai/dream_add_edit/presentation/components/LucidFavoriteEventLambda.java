/*
 * Click action that sends one toggle event for a dream flag through the captured onEvent callback,
 * carrying the inverse of the captured current value.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent;
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent.ChangeFalseAwakening;
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent.ChangeFavorite;
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent.ChangeIsLucid;
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent.ChangeNightmare;
import org.pelvolix.dreamjournalai.dream_add_edit.domain.AddEditDreamEvent.ChangeRecurrence;

public final class LucidFavoriteEventLambda implements Function0<Unit> {
    // Selects which flag is toggled.
    public final int flag;
    public final Function1 onEvent;
    /**
     * Value of the flag when this action was built; it is not reread on click, so clicking the
     * same instance twice sends the same event.
     */
    public final boolean current;

    public LucidFavoriteEventLambda(Function1 onEvent, boolean current, int flag) {
        this.flag = flag;
        this.onEvent = onEvent;
        this.current = current;
    }

    @Override
    public final Unit invoke() {
        // Ids 0 to 3 map to lucid, nightmare, recurrence and favorite; every other id toggles
        // false awakening. For example, flag 1 with current true sends ChangeNightmare(false).
        switch (this.flag) {
            case 0:
                this.onEvent.invoke(new AddEditDreamEvent.ChangeIsLucid(!this.current));
                break;
            case 1:
                this.onEvent.invoke(new AddEditDreamEvent.ChangeNightmare(!this.current));
                break;
            case 2:
                this.onEvent.invoke(new AddEditDreamEvent.ChangeRecurrence(!this.current));
                break;
            case 3:
                this.onEvent.invoke(new AddEditDreamEvent.ChangeFavorite(!this.current));
                break;
            default:
                this.onEvent.invoke(new AddEditDreamEvent.ChangeFalseAwakening(!this.current));
                break;
        }
        return Unit.INSTANCE;
    }
}
