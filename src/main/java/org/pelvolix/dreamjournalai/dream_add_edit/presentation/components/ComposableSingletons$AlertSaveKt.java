/*
 * Holds four ComposableLambdaImpl singletons, each built once with a fixed key, a body instance
 * and false as the third argument. lambda_1 and lambda_2 are the TextButton contents used by
 * AlertSaveKt$AlertSave$2; lambda_3 and lambda_4 wrap the save-changes and save-this-dream text
 * bodies.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$AlertSaveKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(1492563022, TabLayoutKt$TabLayout$2$1$scale$2.INSTANCE$1, false);
    public static final ComposableLambdaImpl lambda_2 = new ComposableLambdaImpl(1837391184, TabLayoutKt$TabLayout$2$1$scale$2.INSTANCE$2, false);
    public static final ComposableLambdaImpl lambda_3 = new ComposableLambdaImpl(181284949, ComposableSingletons$AlertSaveKt$lambda_3$1.INSTANCE, false);
    public static final ComposableLambdaImpl lambda_4 = new ComposableLambdaImpl(353699030, ComposableSingletons$AlertSaveKt$lambda_3$1.INSTANCE$1, false);
}
