/*
 * Composable body that draws one of two text buttons, picked by the class id given at
 * construction, each wired to the captured onConfirm callback. Both branches remember a
 * ConfirmClickLambda keyed on onConfirm, so the click handler is rebuilt only when that callback
 * changes. The remembered handler then goes to TextButton along with a fixed content lambda from
 * ComposableSingletons$AlertSaveKt.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.pelvolix.dreamjournalai.navigation.ConfirmClickLambda;

public final class AlertSaveKt$AlertSave$2 implements Function2<Composer, Integer, Unit> {
    // Selects which of the merged button bodies runs.
    public final int $r8$classId;
    /**
     * Callback captured from the caller; both branches use it as the key for the remembered click
     * handler.
     */
    public final Function0 $onConfirm;

    public AlertSaveKt$AlertSave$2(Function0 function0, int i) {
        this.$r8$classId = i;
        this.$onConfirm = function0;
    }

    @Override
    public final Unit invoke(Composer composer, Integer i) {
        // Id 0 takes the first branch; any other value, not only 1, falls to the default branch.
        switch (this.$r8$classId) {
            case 0:
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // nothing is drawn and the group is skipped to its end.
                if ((i & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-1157143396);
                    Function0 function0 = this.$onConfirm;
                    boolean changed = composerImpl.changed(function0);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // The handler is rebuilt when onConfirm differs from the last composition or
                    // nothing is remembered yet (the Empty sentinel on first composition);
                    // otherwise the earlier instance is reused, keeping TextButton's argument
                    // stable.
                    if (changed || rememberedValue == Composer$Companion.Empty) {
                        rememberedValue = new ConfirmClickLambda(function0, 2);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    // Closes the replace group opened above; it must pair with startReplaceGroup
                    // or the composer's group stack is left unbalanced.
                    composerImpl.end(false);
                    // Content comes from lambda_1; the handler selector 2 here, against 3 in the
                    // default branch, is the other shown difference between the two buttons.
                    CardKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons$AlertSaveKt.lambda_1, composerImpl, 805306368, 510);
                }
                return Unit.INSTANCE;
            default:
                if ((i & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-1157136132);
                    Function0 function0 = this.$onConfirm;
                    boolean changed = composerImpl.changed(function0);
                    Object rememberedValue = composerImpl.rememberedValue();
                    if (changed || rememberedValue == Composer$Companion.Empty) {
                        // Same steps as the first branch, but with selector 3, a different group
                        // key and content lambda_2.
                        rememberedValue = new ConfirmClickLambda(function0, 3);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    composerImpl.end(false);
                    CardKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons$AlertSaveKt.lambda_2, composerImpl, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
