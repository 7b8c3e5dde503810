/*
 * Function object that re-calls Cookie$Companion.TransparentHintTextField with every argument
 * captured at construction, in the same order the constructor takes them.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.Cookie$Companion;

public final class TransparentHintFieldLambda implements Function2<Composer, Integer, Unit> {
    public final String $hint;
    public final Modifier $modifier;
    public final Modifier $hintModifier;
    public final boolean $enabled;
    public final TextStyle $textStyle;
    public final boolean $singleLine;
    public final KeyboardOptions $keyboardOptions;
    public final TextFieldState $state;
    /**
     * Changed flags from the original call; invoke ORs in bit value 1 and passes the result
     * through AnchoredGroupPath.updateChangedFlags.
     */
    public final int $$changed;
    /**
     * Passed to the callee unchanged, unlike $$changed.
     */
    public final int $$default;

    public TransparentHintFieldLambda(String str, Modifier modifier, Modifier modifier2, boolean z, TextStyle textStyle, boolean z2, KeyboardOptions keyboardOptions, TextFieldState textFieldState, int i, int i2) {
        this.$hint = str;
        this.$modifier = modifier;
        this.$hintModifier = modifier2;
        this.$enabled = z;
        this.$textStyle = textStyle;
        this.$singleLine = z2;
        this.$keyboardOptions = keyboardOptions;
        this.$state = textFieldState;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Unit invoke(Composer composer, Integer i) {
        Cookie$Companion.TransparentHintTextField(this.$hint, this.$modifier, this.$hintModifier, this.$enabled, this.$textStyle, this.$singleLine, this.$keyboardOptions, this.$state, composer, AnchoredGroupPath.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
