/*
 * A suspend lambda, created with the main screen's view-model state, that calls open on that
 * state's drawerMain and completes with Unit.
 */
package org.pelvolix.dreamjournalai.dream_favorites.presentation.components;

import io.grpc.okhttp.OkHttpFrameLogger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.pelvolix.dreamjournalai.dream_main.presentation.viewmodel.MainScreenViewModelState;

// Coroutine that opens the main navigation drawer
public final class DreamFavoriteScreenTopBarKt$DreamFavoriteScreenTopBar$1$1$1$1 extends SuspendLambda implements Function2 {
    /**
     * label records progress: it is 0 before the first step and 1 once open has been called.
     */
    public int label;
    public final MainScreenViewModelState mainScreenViewModelState;

    public DreamFavoriteScreenTopBarKt$DreamFavoriteScreenTopBar$1$1$1$1(MainScreenViewModelState mainScreenViewModelState, Continuation continuation) {
        super(2, continuation);
        this.mainScreenViewModelState = mainScreenViewModelState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a fresh instance carrying the same state, so label starts again at 0.
        return new DreamFavoriteScreenTopBarKt$DreamFavoriteScreenTopBar$1$1$1$1(mainScreenViewModelState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates the coroutine and runs its first step at once.
        return ((DreamFavoriteScreenTopBarKt$DreamFavoriteScreenTopBar$1$1$1$1) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        // Label 1 means a resume after open suspended, so only the delivered result is checked for
        // failure; any other nonzero label throws IllegalStateException.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            OkHttpFrameLogger drawerMain = mainScreenViewModelState.drawerMain;
            // label is set before open is called so that, if open suspends, the resume enters the
            // label 1 branch instead of calling open a second time.
            this.label = 1;
            // Returning the suspended marker tells the caller that the coroutine is waiting; it
            // finishes later when invokeSuspend is called again.
            if (drawerMain.open(this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        return Unit.INSTANCE;
    }
}
