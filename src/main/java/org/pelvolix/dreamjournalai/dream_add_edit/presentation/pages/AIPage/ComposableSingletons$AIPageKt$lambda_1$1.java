/*
 * Holds two composable bodies in one Function2 class, chosen by switching_field: instance 0 emits
 * nothing, and instance 1 draws a white report icon described as "Back". Each call gets the
 * Composer and an integer changed mask. When the low two bits of the mask equal 2 and the composer
 * is skipping, the body jumps to the end of its group instead of drawing.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.PainterResources_androidKt;

import org.pelvolix.dreamjournalai.R;

public final class ComposableSingletons$AIPageKt$lambda_1$1 implements Function2 {
    public static final ComposableSingletons$AIPageKt$lambda_1$1 INSTANCE = new ComposableSingletons$AIPageKt$lambda_1$1(0);
    public static final ComposableSingletons$AIPageKt$lambda_1$1 INSTANCE$1 = new ComposableSingletons$AIPageKt$lambda_1$1(1);
    /**
     * Set once by the constructor and read on every invoke: 0 picks the empty body, and any other
     * value picks the icon body.
     */
    public final int switching_field;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Nothing changed: the group may be skipped
                if ((changed & 3) == 2) {
                    // Whether or not the group is skipped, this branch has nothing to emit, so
                    // both paths end by returning Unit.
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                ComposerImpl composerImpl2;
                // Because && short-circuits, the cast to ComposerImpl only happens when the mask's
                // low bits equal 2.
                if ((changed2 & 3) == 2 && (composerImpl2 = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // The drawable is loaded through the current composer, and the tint is fixed
                    // to Color.White rather than read from a theme.
                    IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(R.drawable.baseline_report_24, composer2, 0), "Back", null, Color.White, composer2, 3120, 4);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the selector that invoke switches on; INSTANCE passes 0 and INSTANCE$1 passes 1.
     */
    public ComposableSingletons$AIPageKt$lambda_1$1(int switching_field) {
        this.switching_field = switching_field;
    }
}
