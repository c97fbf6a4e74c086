/*
 * Layout params for a CoordinatorLayout child that add integer and flag fields, a Rect and an
 * optional a_2 instance to the margins. Every constructor sets the same defaults: c, d, g and h to
 * 0, e and f to -1, and b to false. Only the attribute constructor reads values, and only it can
 * build the a_2 instance from a class name given in XML. It then calls that instance's c(this)
 * once all attributes are read.
 */
package B;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class d_2 extends ViewGroup.MarginLayoutParams {
    public int i;
    public int j;
    public View k;
    public View l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public final Rect p;
    /**
     * Stays null unless the attribute at index 3 names a class, and is set only by the attribute
     * constructor.
     */
    public a_2 a;

    public d_2() {
        super(-2, -2);
        this.b = false;
        this.c = 0;
        this.d = 0;
        this.e = -1;
        this.f = -1;
        this.g = 0;
        this.h = 0;
        this.p = new Rect();
    }

    /**
     * Returns n for 0 and o for 1; any other value, such as 2 or -1, gives false.
     */
    public final boolean a(int i) {
        if (i == 0) {
            return this.n;
        }
        if (i != 1) {
            return false;
        }
        return this.o;
    }

    public d_2(d_2 source) {
        super(source);
        this.b = false;
        this.c = 0;
        this.d = 0;
        this.e = -1;
        this.f = -1;
        this.g = 0;
        this.h = 0;
        this.p = new Rect();
    }

    public d_2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.b = false;
        this.c = 0;
        this.d = 0;
        this.e = -1;
        this.f = -1;
        this.g = 0;
        this.h = 0;
        this.p = new Rect();
        // Each read falls back to the default set above when its attribute is absent, so f keeps
        // -1 without a resource id. b only records whether index 3 is present at all.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, A.a_2.b);
        this.c = obtainStyledAttributes.getInteger(0, 0);
        this.f = obtainStyledAttributes.getResourceId(1, -1);
        this.d = obtainStyledAttributes.getInteger(2, 0);
        this.e = obtainStyledAttributes.getInteger(6, -1);
        this.g = obtainStyledAttributes.getInt(5, 0);
        this.h = obtainStyledAttributes.getInt(4, 0);
        this.b = obtainStyledAttributes.hasValue(3);
        if (this.b) {
            String string = obtainStyledAttributes.getString(3);
            String widgetPackage = CoordinatorLayout.B_3;
            a_2 inflated;
            // A present but empty class name leaves the instance null instead of failing.
            if (TextUtils.isEmpty(string)) {
                inflated = null;
            } else {
                // Relative class names resolve against the app or widget package.
                if (string.startsWith(".")) {
                    // With app package p and value .Foo, the name becomes p.Foo.
                    string = context.getPackageName() + string;
                } else if (string.indexOf(46) < 0) {
                    String packageName = CoordinatorLayout.B_3;
                    if (!TextUtils.isEmpty(packageName)) {
                        string = packageName + "." + string;
                    }
                }
                try {
                    // Constructors are cached per thread and keyed by the full class name, so each
                    // thread loads and looks up a class at most once. forName with false defers
                    // static initialization until newInstance runs.
                    ThreadLocal constructors = CoordinatorLayout.D;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(string);
                    if (constructor == null) {
                        constructor = Class.forName(string, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.C);
                        constructor.setAccessible(true);
                        map.put(string, constructor);
                    }
                    inflated = (a_2) constructor.newInstance(context, attributeSet);
                } catch (Exception exception) {
                    // Any failure in loading, lookup or construction, including a missing class or
                    // constructor, becomes an unchecked error that carries the class name.
                    throw new RuntimeException(q0.b_2.h("Could not inflate Behavior subclass ", string), exception);
                }
            }
            this.a = inflated;
        }
        obtainStyledAttributes.recycle();
        a_2 behavior = this.a;
        if (behavior != null) {
            // c receives these fully populated params after the attribute array has been recycled.
            behavior.c(this);
        }
    }

    public d_2(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.b = false;
        this.c = 0;
        this.d = 0;
        this.e = -1;
        this.f = -1;
        this.g = 0;
        this.h = 0;
        this.p = new Rect();
    }

    public d_2(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.b = false;
        this.c = 0;
        this.d = 0;
        this.e = -1;
        this.f = -1;
        this.g = 0;
        this.h = 0;
        this.p = new Rect();
    }
}
