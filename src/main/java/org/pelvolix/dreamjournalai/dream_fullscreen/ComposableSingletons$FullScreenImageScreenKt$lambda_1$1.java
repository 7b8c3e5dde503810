/*
 * Packs three composable bodies into one Function2 class, selected by switching_field: 0 shows a
 * snackbar host, 1 a white back-arrow icon and 2 a white report icon. Every branch reads the
 * changed mask from the second argument. When its low two bits equal 2 and the composer is
 * skipping, the branch calls skipToGroupEnd and draws nothing. Each branch returns Unit, so
 * callers only see its effect on the composition.
 */
package org.pelvolix.dreamjournalai.dream_fullscreen;

import androidx.compose.material3.CardKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.time.DurationKt;

import org.pelvolix.dreamjournalai.R;

public final class ComposableSingletons$FullScreenImageScreenKt$lambda_1$1 implements Function2 {
    public static final ComposableSingletons$FullScreenImageScreenKt$lambda_1$1 INSTANCE = new ComposableSingletons$FullScreenImageScreenKt$lambda_1$1(0);
    public static final ComposableSingletons$FullScreenImageScreenKt$lambda_1$1 INSTANCE$1 = new ComposableSingletons$FullScreenImageScreenKt$lambda_1$1(1);
    public static final ComposableSingletons$FullScreenImageScreenKt$lambda_1$1 INSTANCE$2 = new ComposableSingletons$FullScreenImageScreenKt$lambda_1$1(2);
    /**
     * Fixed per instance by the constructor; invoke reads it on every call to pick the body.
     */
    public final int switching_field;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                ComposerImpl composerImpl;
                // Nothing changed and the composer is skipping: jump past this group
                if ((changed & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // A new SnackbarHostState is built each time this branch runs, so no snackbar
                    // state is carried from one run of this body to the next.
                    CardKt.SnackbarHost(new SnackbarHostState(), null, null, composer, 0, 6);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                ComposerImpl composerImpl2;
                if ((changed2 & 3) == 2 && (composerImpl2 = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // The painter comes from DurationKt.painterResource with the left-arrow
                    // drawable and the current composer, and the tint is fixed to white.
                    IconKt.Icon_ww6aTOc_2(DurationKt.painterResource(R.drawable.ic_baseline_arrow_left_alt_24, composer2, 0), "Back", null, Color.White, composer2, 3120, 4);
                }
                return Unit.INSTANCE;
            // Handles selector 2, and also any other value that is neither 0 nor 1.
            default:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                ComposerImpl composerImpl3;
                if ((changed3 & 3) == 2 && (composerImpl3 = (ComposerImpl) composer3).getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    // Uses the same call shape as branch 1, but with the report drawable; its
                    // content description is also "Back".
                    IconKt.Icon_ww6aTOc_2(DurationKt.painterResource(R.drawable.baseline_report_24, composer3, 0), "Back", null, Color.White, composer3, 3120, 4);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * INSTANCE passes 0, INSTANCE$1 passes 1 and INSTANCE$2 passes 2.
     */
    public ComposableSingletons$FullScreenImageScreenKt$lambda_1$1(int switching_field) {
        this.switching_field = switching_field;
    }
}
