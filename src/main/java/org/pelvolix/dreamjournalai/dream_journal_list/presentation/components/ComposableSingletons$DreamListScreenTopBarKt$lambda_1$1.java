/*
 * Holds three top-bar icon bodies in one Function2 class, chosen by switching_field: 0 draws a
 * Menu icon, 1 a Search icon and 2 a Close icon. Each icon's tint is read from the white color
 * resource through the current composer. Before drawing, each branch checks the changed mask: when
 * its low two bits equal 2 and the composer is skipping, it jumps to the group end. Every branch
 * returns Unit.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation.components;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import coil.ImageLoaders;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.UStringsKt;

import org.pelvolix.dreamjournalai.R;

public final class ComposableSingletons$DreamListScreenTopBarKt$lambda_1$1 implements Function2 {
    public static final ComposableSingletons$DreamListScreenTopBarKt$lambda_1$1 INSTANCE = new ComposableSingletons$DreamListScreenTopBarKt$lambda_1$1(0);
    public static final ComposableSingletons$DreamListScreenTopBarKt$lambda_1$1 INSTANCE$1 = new ComposableSingletons$DreamListScreenTopBarKt$lambda_1$1(1);
    public static final ComposableSingletons$DreamListScreenTopBarKt$lambda_1$1 INSTANCE$2 = new ComposableSingletons$DreamListScreenTopBarKt$lambda_1$1(2);
    /**
     * Assigned once in the constructor; invoke switches on it to pick which icon to draw.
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
                    // The vector comes from RangesKt.getMenu, and its color is looked up from a
                    // resource via the composer rather than fixed in code.
                    IconKt.Icon_ww6aTOc(RangesKt.getMenu(), "Menu", null, UStringsKt.colorResource(R.color.white, composer), composer, 48, 4);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                ComposerImpl composerImpl2;
                if ((changed2 & 3) == 2 && (composerImpl2 = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // Same shape as the menu branch, but with the vector from
                    // ImageLoaders.getSearch and the description "Search".
                    IconKt.Icon_ww6aTOc(ImageLoaders.getSearch(), "Search", null, UStringsKt.colorResource(R.color.white, composer2), composer2, 48, 4);
                }
                return Unit.INSTANCE;
            // Covers selector 2 and any other value besides 0 and 1, and draws the Close icon from
            // ResultKt.getClose.
            default:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                ComposerImpl composerImpl3;
                if ((changed3 & 3) == 2 && (composerImpl3 = (ComposerImpl) composer3).getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    IconKt.Icon_ww6aTOc(ResultKt.getClose(), "Close", null, UStringsKt.colorResource(R.color.white, composer3), composer3, 48, 4);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * INSTANCE passes 0, INSTANCE$1 passes 1 and INSTANCE$2 passes 2.
     */
    public ComposableSingletons$DreamListScreenTopBarKt$lambda_1$1(int switching_field) {
        this.switching_field = switching_field;
    }
}
