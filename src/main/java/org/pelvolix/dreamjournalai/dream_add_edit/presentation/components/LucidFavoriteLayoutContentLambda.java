package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.RequestBody;

import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState;

public final class LucidFavoriteLayoutContentLambda implements Function2<Composer, Integer, Unit> {
    // Selects which layout is recomposed.
    public final int $r8$classId;
    public final AddEditDreamState $state;
    public final Function1 $onEvent;
    public final int $$changed;

    public LucidFavoriteLayoutContentLambda(AddEditDreamState addEditDreamState, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.$state = addEditDreamState;
        this.$onEvent = function1;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer i) {
        // Id 0 recomposes LucidFavoriteLayout; any other id recomposes WordPage with the same
        // state and event sink.
        switch (this.$r8$classId) {
            case 0:
                // The force bit is added to the flags from the original call, so the restarted
                // layout does not skip.
                AbstractDecoder.LucidFavoriteLayout(this.$state, this.$onEvent, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                RequestBody.WordPage(this.$state, this.$onEvent, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
