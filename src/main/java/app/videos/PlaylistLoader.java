/*
 * Follows the SuspendLambda form. create makes a fresh copy bound to the same owner, invoke runs
 * that copy's invokeSuspend with Unit, and invokeSuspend finishes in one step without suspending.
 */
package app.videos;

import app.util.Dispatcher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched by PlaylistViewModel. It only replaces owner.youtubeDataSource with a new Dispatcher and
 * finishes at once.
 */
public final class PlaylistLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistViewModel owner;

    public PlaylistLoader(PlaylistViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new PlaylistLoader(this.owner, cont);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope is cast but not kept. Since nothing suspends, the call returns Unit directly.
        return ((PlaylistLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // A failed resume result is rethrown before any work, so owner keeps its previous
        // dispatcher.
        ResultKt.throwOnFailure(result);
        Dispatcher dispatcher = new Dispatcher(28);
        owner.youtubeDataSource = dispatcher;

        return Unit.INSTANCE;
    }
}
