/*
 * Provides a field-less implementation of a_2 with one shared instance, EMPTY. Its equals and
 * hashCode read no instance state.
 */
package app.defaults;

import java.util.Arrays;

import l1.a_2;
import n1.A_2;

public final class EmptyConfig implements a_2 {
    public static final EmptyConfig EMPTY = new EmptyConfig();

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // Other types are never equal. Past this check, the result depends only on the A_2.k
        // calls, and none of them read either object.
        if (!(other instanceof EmptyConfig)) return false;

        return A_2.k(null, null) &&
               A_2.k(null, null) &&
               A_2.k(null, null) &&
               A_2.k(null, null) &&
               A_2.k(null, null);
    }

    @Override
    public int hashCode() {
        // The array holds only constants, so every instance gets the same fixed hash.
        return Arrays.hashCode(new Object[]{
                false,
                false,
                null,
                false,
                false,
                null,
                null,
                null,
                null
        });
    }
}
