package app.videos;

import app.util.Dispatcher;

/**
 * Launched by HomeViewModel. It only replaces owner.homeState with a new Dispatcher and finishes
 * at once.
 */
public final class HomeLoader extends W2.h implements c3.p_2 {
    public final HomeViewModel owner;

    public HomeLoader(HomeViewModel owner, U2.d_2 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final U2.d_2 create(Object value, U2.d_2 cont) {
        return new HomeLoader(this.owner, cont);
    }

    @Override
    public final Object f(Object p1, Object p2) {
        return ((HomeLoader) create((l3.s_2) p1, (U2.d_2) p2)).invokeSuspend(R2.i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        s1.a_2.i0(result);

        Dispatcher dispatcher = new Dispatcher(28);
        owner.homeState = dispatcher;

        return R2.i_2.a;
    }
}
