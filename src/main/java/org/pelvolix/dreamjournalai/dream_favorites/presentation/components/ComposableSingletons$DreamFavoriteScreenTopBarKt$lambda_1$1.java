/*
 * Draws one of three fixed top-bar pieces, chosen by the integer given to the constructor: a
 * full-width box with a centered white "Favorites" title, a white menu icon, or a transparent menu
 * icon. Only the three shared instances are created here, and the static holder of composable
 * wrappers wraps each of them. Calls arrive through the generic two-argument invoke, which unboxes
 * the composer and the int flags and forwards them to the typed invoke.
 */
package org.pelvolix.dreamjournalai.dream_favorites.presentation.components;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.ui.Actual_jvmKt;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.ComposeUiNode$Companion$SetDensity$1;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.UStringsKt;

import org.pelvolix.dreamjournalai.R;

public final class ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_1$1 implements Function2 {
    public static final ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_1$1 INSTANCE = new ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_1$1(0);
    public static final ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_1$1 MENU_INSTANCE = new ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_1$1(1);
    public static final ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_1$1 TRANSPARENT_MENU_INSTANCE = new ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_1$1(2);

    // 0: centered title, 1: white menu icon, 2: transparent menu icon
    public final int classId;

    /**
     * classId is set once and never changes, so each instance always renders the same branch.
     */
    public ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_1$1(int classId) {
        this.classId = classId;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // obj2 must be a Number, whose int value becomes the flags argument; the result is always
        // Unit because the composable returns nothing.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When the low two bits of the flags equal 2 and the composer allows skipping, the whole
        // body is skipped and nothing is emitted; for example, flags 6 has low bits 2, so a
        // skipping composer returns here.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        switch (classId) {
            case 0: {
                Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                Modifier modifierFillMaxWidth = OffsetKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth(companion, 1.0F), 8, 0.0F, 2);
                BiasAlignment center = Alignment$Companion.Center;
                MeasurePolicy measurePolicyMaybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                // The cast to ComposerImpl is needed for the node-level calls below; any other
                // Composer implementation would throw ClassCastException.
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int currentCompositeKeyHash = composerImpl.compoundKeyHash;
                PersistentCompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalScope();
                Modifier modifierMaterializeModifier = Actual_jvmKt.materializeModifier(composer, modifierFillMaxWidth);
                LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
                composerImpl.startReusableNode();
                // On first composition a new layout node is created; on later compositions the
                // existing node is reused, so the setters below only update it.
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                AnchoredGroupPath.set_impl(composer, measurePolicyMaybeCachedBoxMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                AnchoredGroupPath.set_impl(composer, currentCompositionLocalMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                ComposeUiNode$Companion$SetDensity$1 setCompositeKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
                // The composite key hash is applied only when inserting or when it differs from
                // the remembered value, which avoids reapplying an unchanged hash on each
                // recomposition.
                if (composerImpl.inserting || !Intrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                    composerImpl.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                    composerImpl.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
                }
                // The modifier is set last, after the measure policy, locals and key hash, and all
                // of these setters must sit between starting and ending the node.
                AnchoredGroupPath.set_impl(composer, modifierMaterializeModifier, ComposeUiNode$Companion.SetModifier);
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                String string = "Favorites";
                // The title is aligned to the box center, and its color is read from the white
                // color resource through the composer.
                TextKt.Text__4IGK_g(string, boxScope.align(companion, center), UStringsKt.colorResource(R.color.white, composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131064);
                // end(true) closes the node opened by startReusableNode; without it, the
                // composer's group stack would be left unbalanced.
                composerImpl.end(true);
                break;
            }
            case 1:
                IconKt.Icon_ww6aTOc(RangesKt.getMenu(), "Menu", null, UStringsKt.colorResource(R.color.white, composer), composer, 48, 4);
                break;
            // Any classId other than 0 or 1 lands here, so this branch is the fallback; it draws
            // the same menu vector tinted Color.Transparent, so it takes up layout space but
            // cannot be seen.
            default:
                IconKt.Icon_ww6aTOc(RangesKt.getMenu(), "Menu", null, Color.Transparent, composer, 3120, 4);
                break;
        }
    }
}
