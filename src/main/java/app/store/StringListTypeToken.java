package app.store;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

// Carries the generic list type used to read the stored JSON lists.
public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
