/*
 * Comparator whose code picks one of seven orderings, covering views, longs and several app types;
 * codes above 5 or below 0 use the last one.
 */
package B;

import O.H_2;
import O.U_2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.WeakHashMap;

import q0.m_2;

public final class h implements Comparator {
    public final int a;

    public h(int i) {
        this.a = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.a) {
            case 0: {
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap weakHashMap = U_2.a;
                // Larger H_2.m values sort first, so 4.0 comes before 2.0, and equal values tie.
                float m = H_2.m(view);
                float m2 = H_2.m(view2);
                if (m > m2) {
                    return -1;
                }
                return m < m2 ? 1 : 0;
            }
            case 1:
                return Long.compare(((Long) obj).longValue(), ((Long) obj2).longValue());
            case 2: {
                E0.d_2 first = (E0.d_2) obj;
                E0.d_2 second = (E0.d_2) obj2;
                // Sorts ascending by b; the cases for top and for j below are ascending too.
                return first.b - second.b;
            }
            case 3:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 4:
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 5: {
                m_2 first = (m_2) obj;
                m_2 second = (m_2) obj2;
                RecyclerView recyclerView = first.d;
                // Orders m_2 entries: those with a non-null d come first, then those with a true,
                // then larger b, then smaller c. For example, two entries with d set, a false and
                // b of 5 and 3 put the b 5 entry first.
                if ((recyclerView == null) != (second.d == null)) {
                    return recyclerView == null ? 1 : -1;
                }
                boolean z = first.a;
                if (z == second.a) {
                    int i4 = second.b - first.b;
                    if (i4 != 0) {
                        return i4;
                    }
                    return first.c - second.c;
                }
                return z ? -1 : 1;
            }
            default:
                return ((u.f_2) obj).j - ((u.f_2) obj2).j;
        }
    }
}
