/*
 * Keeps one owner component and a kind, both fixed at construction, and returns from a() whatever
 * that kind asks of the owner. Kinds 0 to 8 call one of three getters on the owner, kind 9 builds
 * a Y_2 from the owner's application, the owner itself and its intent extras, and kind 10 calls
 * reportFullyDrawn. Kind 11 wraps the owner's n_3 together with a new kind 10 instance. Any other
 * kind builds a C_2 and, on API 33 or later, attaches it to the owner on the main thread.
 */
package app.evlevan;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Y_2;

import app.common.PostedTask;
import b.C_2;
import d3.Intrinsics;
import R2.Unit;

public final class ActivityInitializer extends d3.g_2 implements c3.a_2 {
    public final int kind;
    public final b.l_2 owner;

    public ActivityInitializer(b.l_2 component, int i) {
        super(0);
        this.kind = i;
        this.owner = component;
    }

    @Override // c3.a_2
    public final Object a() {
        int i = this.kind;
        b.l_2 component = this.owner;
        // Kinds 0, 3 and 6 make the same call, as do 1, 4 and 7, and 2, 5 and 8, so changing one
        // case leaves its siblings as they are.
        switch (i) {
            case 0:
                return component.m();
            case 1:
                return component.d();
            case 2:
                return component.a();
            case 3:
                return component.m();
            case 4:
                return component.d();
            case 5:
                return component.a();
            case 6:
                return component.m();
            case 7:
                return component.d();
            case 8:
                return component.a();
            case 9:
                // When the owner has no intent the extras are passed as null, so the call does not
                // fail.
                return new Y_2(component.getApplication(), component,
                        component.getIntent() != null ? component.getIntent().getExtras() : null);
            case 10:
                component.reportFullyDrawn();
                return Unit.a;
            case 11:
                // The nested instance is a kind 10 supplier over the same owner, so calling its
                // a() reports the owner as fully drawn.
                return new b.n_2(
                        component.n_3,
                        new ActivityInitializer(
                                component,
                                10
                        )
                );
            default:
                C_2 dispatcher = new C_2(new b.d_2(component, 1));
                // From API 33 the dispatcher is registered on the main thread
                if (Build.VERSION.SDK_INT >= 33) {
                    // On the main thread the observer is added to component.i at once. From any
                    // other thread the registration is posted to the main looper, so the
                    // dispatcher can be returned before it is registered.
                    if (Intrinsics.a(Looper.myLooper(),
                            Looper.getMainLooper())) {
                        component.getClass();
                        b.g_2 observer = new b.g_2(dispatcher, component);
                        component.i.a(observer);
                    } else {
                        new Handler(Looper.getMainLooper())
                                .post(new PostedTask(component, 2, dispatcher));
                    }
                }
                // Below API 33 the dispatcher is returned with no registration at all.
                return dispatcher;
        }
    }
}
