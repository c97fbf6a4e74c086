package app.videos;

import app.util.Dispatcher;

/**
 * Launched by PlaylistViewModel. It only replaces owner.playlistState with a new Dispatcher and
 * finishes at once.
 */
public final class PlaylistLoader extends W2.h implements c3.p_2 {
    public final PlaylistViewModel owner;

    public PlaylistLoader(PlaylistViewModel owner, U2.d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final U2.d_2 create(Object value, U2.d_2 cont) {
        return new PlaylistLoader(this.owner, cont);
    }

    @Override
    public final Object f(Object p1, Object p2) {
        return ((PlaylistLoader) create((l3.s_2) p1, (U2.d_2) p2)).invokeSuspend(R2.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        s1.a_2.i0(result);
        Dispatcher dispatcher = new Dispatcher(28);
        owner.playlistState = dispatcher;

        return R2.i_2.a;
    }
}
