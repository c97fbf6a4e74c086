/*
 * Subclassing lets Gson read the generic element type at runtime.
 */
package amma.ui;

import java.util.List;

import org.caltaria.amma.feed.WebFeed;
import com.google.gson.reflect.TypeToken;

public final class WebFeedListType extends TypeToken<List<? extends WebFeed>> {
}
