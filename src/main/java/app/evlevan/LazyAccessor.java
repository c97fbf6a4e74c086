package app.evlevan;

import c0.v_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyAccessor extends Lambda implements Function0 {
    public final int selector;
    public final v_2 owner;

    public LazyAccessor(int i, v_2 fragment) {
        super(0);
        this.selector = i;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        // The selector cycles through three getters. 0, 3, 6, 9 and 12 give d(), and 1, 4, 7, 10
        // and 13 give a(). All other values, negatives included, give m().
        switch (selector) {
            case 0:
                return owner.I().d();
            case 1:
                return owner.I().a();
            case 2:
                return owner.I().m();
            case 3:
                return owner.I().d();
            case 4:
                return owner.I().a();
            case 5:
                return owner.I().m();
            case 6:
                return owner.I().d();
            case 7:
                return owner.I().a();
            case 8:
                return owner.I().m();
            case 9:
                return owner.I().d();
            case 10:
                return owner.I().a();
            case 11:
                return owner.I().m();
            case 12:
                return owner.I().d();
            case 13:
                return owner.I().a();
            default:
                return owner.I().m();
        }
    }
}
