/*
 * Exposes the three shared bodies as ComposableLambdaImpl constants with fixed keys, built once at
 * class load: lambda_1 is the snackbar host, lambda_2 the back-arrow icon and lambda_3 the report
 * icon.
 */
package org.pelvolix.dreamjournalai.dream_fullscreen;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$FullScreenImageScreenKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(-43985730, ComposableSingletons$FullScreenImageScreenKt$lambda_1$1.INSTANCE, false);

    public static final ComposableLambdaImpl lambda_2 = new ComposableLambdaImpl(1722900356, ComposableSingletons$FullScreenImageScreenKt$lambda_1$1.INSTANCE$1, false);

    public static final ComposableLambdaImpl lambda_3 = new ComposableLambdaImpl(-407358611, ComposableSingletons$FullScreenImageScreenKt$lambda_1$1.INSTANCE$2, false);
}
