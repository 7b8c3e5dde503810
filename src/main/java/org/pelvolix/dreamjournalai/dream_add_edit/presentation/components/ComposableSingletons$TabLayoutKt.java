/*
 * Holds one ComposableLambdaImpl singleton wrapping id 3 of the shared text bodies, which draws no
 * content.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$TabLayoutKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(280219513, ComposableSingletons$AlertSaveKt$lambda_3$1.INSTANCE$3, false);
}
