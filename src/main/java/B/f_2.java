/*
 * Parcelable creator shared by ten types, with the constructor's code choosing which type all
 * three methods build. Codes 0 to 8 each map to one type, and any other code, negative too, maps
 * to Q_2. Reading without a class loader passes null to the same constructors. A new code needs a
 * matching case in newArray and in both createFromParcel methods.
 */
package B;

import android.os.Parcel;
import android.os.Parcelable;

import e2.A_2;

import n.f1_2;

import q0.Q_2;

public final class f_2 implements Parcelable.ClassLoaderCreator {
    public final int a;

    public f_2(int code) {
        this.a = code;
    }

    @Override
    public final Object[] newArray(int i) {
        // For example, code 3 yields an M1.b_2 array of the requested length with every slot null.
        switch (this.a) {
            case 0:
                return new g_2[i];
            case 1:
                return new E0.i_2[i];
            case 2:
                return new L1.d_2[i];
            case 3:
                return new M1.b_2[i];
            case 4:
                return new U1.a_2[i];
            case 5:
                return new W.b_2[i];
            case 6:
                return new b2.c_2[i];
            case 7:
                return new A_2[i];
            case 8:
                return new f1_2[i];
            default:
                return new Q_2[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.a) {
            case 0:
                return new g_2(parcel, null);
            case 1:
                return new E0.i_2(parcel, null);
            case 2:
                return new L1.d_2(parcel, null);
            case 3:
                return new M1.b_2(parcel, null);
            case 4:
                return new U1.a_2(parcel, null);
            case 5:
                // Case 5 reads no fields of its own. The nested parcelable must be null, and the
                // shared instance W.b_2.j is returned instead of a new object; anything non-null
                // throws.
                if (parcel.readParcelable(null) == null) {
                    return W.b_2.j;
                }
                throw new IllegalStateException("superState must be null");
            case 6:
                return new b2.c_2(parcel, null);
            case 7:
                return new A_2(parcel, null);
            case 8:
                return new f1_2(parcel, null);
            default:
                return new Q_2(parcel, null);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.a) {
            case 0:
                return new g_2(parcel, classLoader);
            case 1:
                return new E0.i_2(parcel, classLoader);
            case 2:
                return new L1.d_2(parcel, classLoader);
            case 3:
                return new M1.b_2(parcel, classLoader);
            case 4:
                return new U1.a_2(parcel, classLoader);
            case 5:
                // Same rule as the loader-less case, but the nested value is read with the given
                // class loader.
                if (parcel.readParcelable(classLoader) == null) {
                    return W.b_2.j;
                }
                throw new IllegalStateException("superState must be null");
            case 6:
                return new b2.c_2(parcel, classLoader);
            case 7:
                return new A_2(parcel, classLoader);
            case 8:
                return new f1_2(parcel, classLoader);
            default:
                return new Q_2(parcel, classLoader);
        }
    }
}
