/*
 * Holds one ComposableLambdaImpl singleton wrapping id 2 of the shared text bodies, the literal
 * prompt.
 */
package org.pelvolix.dreamjournalai.dream_add_edit.presentation.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$QuestionAIGenerationBottomSheetKt {
    public static final ComposableLambdaImpl lambda_1 = new ComposableLambdaImpl(-338823947, ComposableSingletons$AlertSaveKt$lambda_3$1.INSTANCE$2, false);
}
