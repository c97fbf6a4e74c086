package app.store;

import java.util.ArrayList;

import M2.a_2;

// Carries the generic list type used to read the stored JSON lists.
public final class StringListTypeToken extends a_2<ArrayList<String>> {
}
