/*
 * Subclassing keeps the generic list type visible to Gson at runtime.
 */
package amma.ui;

import java.util.List;

import org.caltaria.amma.feed.FbFeed;
import com.google.gson.reflect.TypeToken;

public final class FbFeedListType extends TypeToken<List<? extends FbFeed>> {
}
