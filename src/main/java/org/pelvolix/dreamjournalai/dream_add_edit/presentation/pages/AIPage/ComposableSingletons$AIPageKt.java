/*
 * Wraps the two shared bodies as ComposableLambdaImpl constants built when the class loads, each
 * under its own fixed key: lambda_1 emits nothing and lambda_2 draws the report icon.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.pages.AIPage;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$AIPageKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(2126886383, ComposableSingletons$AIPageKt$lambda_1$1.INSTANCE, false);

    public static final ComposableLambdaImpl lambda_2 = new ComposableLambdaImpl(-1575141431, ComposableSingletons$AIPageKt$lambda_1$1.INSTANCE$1, false);
}
