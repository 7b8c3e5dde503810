/*
 * Holds one ComposableLambdaImpl singleton with a fixed key, wrapping the
 * TabLayoutKt$TabLayout$2$1$scale$2.INSTANCE$3 body.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$GenerateButtonsKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(1560490163, TabLayoutKt$TabLayout$2$1$scale$2.INSTANCE$3, false);
}
