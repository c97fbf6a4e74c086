/*
 * Empty subclass that records List<? extends Verse> as its supertype's type argument.
 */
package app.evlevan;

import java.util.List;

import org.caltaria.amma.db.Verse;
import com.google.gson.reflect.TypeToken;

public final class VerseListType extends TypeToken<List<? extends Verse>> {
}
