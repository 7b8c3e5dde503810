/*
 * Fills the action slot of a CenterAlignedTopAppBar row with an icon button whose content is the
 * shared lambda_3 wrapper, the transparent menu icon. The row scope must not be null, or
 * checkNotNullParameter throws.
 */
package org.pelvolix.dreamjournalai.dream_favorites.presentation.components;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;

import coil.ImageLoader$Builder$$ExternalSyntheticLambda2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_4$1 implements Function3 {
    public static final ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_4$1 INSTANCE = new ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_4$1();

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScopeInstance) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScopeInstance rowScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$CenterAlignedTopAppBar");
        // The body is skipped when the flags masked with 17 equal 16 and the composer is skipping;
        // for example, flags 16 skips, while flags 17 gives 17 and draws.
        if ((i & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // This replace group is closed by end(false) before the button is drawn, and the two
            // calls must stay paired.
            composerImpl.startReplaceGroup(1169565998);
            // Remembered click handler for the action button
            Object onClick = composerImpl.rememberedValue();
            // Empty marks the first pass, so the handler is built only once and stored, and later
            // recompositions hand the same instance to IconButton.
            if (onClick == Composer$Companion.Empty) {
                onClick = new ImageLoader$Builder$$ExternalSyntheticLambda2(11);
                composerImpl.updateRememberedValue(onClick);
            }
            composerImpl.end(false);
            CardKt.IconButton((Function0) onClick, null, false, null, null, ComposableSingletons$DreamFavoriteScreenTopBarKt.lambda_3, composerImpl, 196614, 30);
        }
    }
}
