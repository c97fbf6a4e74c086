package app.evlevan;

import java.util.List;

import org.caltaria.amma.db.Verse;

/**
 * The empty subclass keeps the list's element type in its supertype.
 */
public final class VerseListType extends M2.a_2<List<? extends Verse>> {
}
