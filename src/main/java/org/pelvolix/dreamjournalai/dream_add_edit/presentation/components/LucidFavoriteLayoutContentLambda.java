/*
 * Function object that re-calls either the lucid and favorite layout or the word page with the
 * captured state, event callback and changed flags.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.WordPageKt;

import org.pelvolix.dreamjournalai.dream_add_edit.presentation.viewmodel.AddEditDreamState;

public final class LucidFavoriteLayoutContentLambda implements Function2<Composer, Integer, Unit> {
    // Selects which layout is recomposed.
    public final int layout;
    public final AddEditDreamState state;
    public final Function1 onEvent;
    public final int changed;

    public LucidFavoriteLayoutContentLambda(AddEditDreamState state, Function1 onEvent, int changed, int layout) {
        this.layout = layout;
        this.state = state;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer ignored) {
        // Id 0 gives LucidFavoriteLayout and any other id gives WordPage; both receive the same
        // three inputs. The Integer argument is ignored, and changed has bit value 1 ORed in
        // before updateChangedFlags.
        switch (this.layout) {
            case 0:
                LucidFavoriteLayoutKt.LucidFavoriteLayout(this.state, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                WordPageKt.WordPage(this.state, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
