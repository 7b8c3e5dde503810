/*
 * Publishes the menu, search and close icon bodies as three ComposableLambdaImpl constants, each
 * created once when the class loads under its own fixed key. Callers therefore reuse the same
 * wrapper objects on every composition.
 */
package org.pelvolix.dreamjournalai.dream_journal_list.presentation.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$DreamListScreenTopBarKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(1076257376, ComposableSingletons$DreamListScreenTopBarKt$lambda_1$1.INSTANCE, false);

    public static final ComposableLambdaImpl lambda_2 = new ComposableLambdaImpl(925674996, ComposableSingletons$DreamListScreenTopBarKt$lambda_1$1.INSTANCE$1, false);

    public static final ComposableLambdaImpl lambda_3 = new ComposableLambdaImpl(1728108555, ComposableSingletons$DreamListScreenTopBarKt$lambda_1$1.INSTANCE$2, false);
}
