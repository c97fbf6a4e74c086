/*
 * The subclass lets Gson see the generic element type at runtime.
 */
package amma.ui;

import java.util.List;

import org.caltaria.amma.feed.TwitterFeed;
import com.google.gson.reflect.TypeToken;

public final class TwitterFeedListType extends TypeToken<List<? extends TwitterFeed>> {
}
