/*
 * Holds four composable lambda wrappers, created once in the static initializer, each with its own
 * fixed key. The first three wrap the title, white-menu and transparent-menu instances of the
 * lambda_1$1 class, and lambda_4 wraps the action-button row content, which itself draws lambda_3.
 */
package org.pelvolix.dreamjournalai.dream_favorites.presentation.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$DreamFavoriteScreenTopBarKt {
    public static final ComposableLambdaImpl lambda_1;
    public static final ComposableLambdaImpl lambda_2;
    public static final ComposableLambdaImpl lambda_3;
    public static final ComposableLambdaImpl lambda_4;

    static {
        lambda_1 = new ComposableLambdaImpl(-2088260955, ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_1$1.INSTANCE, false);
        lambda_2 = new ComposableLambdaImpl(1952259110, ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_1$1.MENU_INSTANCE, false);
        lambda_3 = new ComposableLambdaImpl(1463657911, ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_1$1.TRANSPARENT_MENU_INSTANCE, false);
        lambda_4 = new ComposableLambdaImpl(1624036122, ComposableSingletons$DreamFavoriteScreenTopBarKt$lambda_4$1.INSTANCE, false);
    }
}
