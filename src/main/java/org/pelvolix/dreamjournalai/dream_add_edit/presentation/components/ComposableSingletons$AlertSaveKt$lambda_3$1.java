/*
 * Shared composable text bodies: one class with four singleton instances that differ only in their
 * id. Ids 0 and 1 draw a string resource in the brighter_white color, id 2 draws a fixed prompt in
 * the theme's bodyLarge style, and id 3 draws nothing. ComposableSingletons holders in this
 * package wrap these instances, so each body is allocated once.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.UStringsKt;
import kotlin.uuid.UuidKt;

import org.pelvolix.dreamjournalai.R;

public final class ComposableSingletons$AlertSaveKt$lambda_3$1 implements Function2<Composer, Integer, Unit> {
    /**
     * INSTANCE through INSTANCE$3 carry ids 0 to 3 in order; the holders reference them by field,
     * so renumbering a field changes which text a holder shows.
     */
    public static final ComposableSingletons$AlertSaveKt$lambda_3$1 INSTANCE = new ComposableSingletons$AlertSaveKt$lambda_3$1(0);
    public static final ComposableSingletons$AlertSaveKt$lambda_3$1 INSTANCE$1 = new ComposableSingletons$AlertSaveKt$lambda_3$1(1);
    public static final ComposableSingletons$AlertSaveKt$lambda_3$1 INSTANCE$2 = new ComposableSingletons$AlertSaveKt$lambda_3$1(2);
    public static final ComposableSingletons$AlertSaveKt$lambda_3$1 INSTANCE$3 = new ComposableSingletons$AlertSaveKt$lambda_3$1(3);
    // Selects which of the merged text bodies runs.
    public final int $r8$classId;

    public ComposableSingletons$AlertSaveKt$lambda_3$1(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer i) {
        // Ids outside 0 to 2 all reach the default branch, which draws nothing.
        switch (this.$r8$classId) {
            case 0:
                // The inverse of the skip test: the text is drawn unless the low two bits of the
                // changed flags equal 2 and the composer is skipping.
                if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Both the text and its color are read from resources through the composer on
                    // each run.
                    TextKt.Text__4IGK_g(UuidKt.stringResource(R.string.save_changes, composer), null, UStringsKt.colorResource(R.color.brighter_white, composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 1:
                if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Same as id 0 except for the string resource shown.
                    TextKt.Text__4IGK_g(UuidKt.stringResource(R.string.do_you_want_to_save_this_dream, composer), null, UStringsKt.colorResource(R.color.brighter_white, composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 2:
                if ((i & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                    // Unlike ids 0 and 1, the text is a literal and the color argument is left at
                    // 0L, while the style is read from LocalTypography's bodyLarge.
                    TextKt.Text__4IGK_g("Ask your Question", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) ((ComposerImpl) composer).consume(TypographyKt.LocalTypography)).bodyLarge, composer, 6, 0, 65534);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            default:
                // Id 3 only honors a skip request; when not skipping it emits no content.
                if ((i & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
