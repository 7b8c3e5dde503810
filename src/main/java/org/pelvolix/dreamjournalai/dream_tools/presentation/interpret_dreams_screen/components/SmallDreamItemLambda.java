/*
 * Holds every argument of one SmallDreamItem_WH_ejsw call so that Compose can run that call again
 * later with a new Composer. The generic two-argument invoke casts its arguments to Composer and
 * Integer, forwards them to the typed invoke, and returns Unit. The typed invoke passes the stored
 * arguments on unchanged, except that the changed flags first get their lowest bit set and then go
 * through AnchoredGroupPath.updateChangedFlags.
 */
package org.pelvolix.dreamjournalai.dream_tools.presentation.interpret_dreams_screen.components;

import android.os.Vibrator;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import okhttp3.CacheControl$Companion;

import org.pelvolix.dreamjournalai.dream_journal_list.domain.model.Dream;

public final class SmallDreamItemLambda implements Function2 {
    public final Dream $dream;
    public final float $elevation;
    public final Function0<Unit> $onClick;
    public final boolean $selected;
    public final Vibrator $vibrator;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;

    public SmallDreamItemLambda(Modifier modifier, Dream dream, boolean z, Vibrator vibrator, float f, Function0<Unit> function0, int i, int i2) {
        this.$modifier = modifier;
        this.$dream = dream;
        this.$selected = z;
        this.$vibrator = vibrator;
        this.$elevation = f;
        this.$onClick = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A second argument that is not an Integer fails here with a ClassCastException. A null
        // one fails with a NullPointerException when it is unboxed.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        CacheControl$Companion.SmallDreamItem_WH_ejsw(this.$modifier, this.$dream, this.$selected, this.$vibrator, this.$elevation, this.$onClick, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
