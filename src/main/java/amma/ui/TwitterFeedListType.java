package amma.ui;

import java.util.List;

import org.caltaria.amma.feed.TwitterFeed;

/**
 * This empty subclass keeps List<? extends TwitterFeed> as its generic superclass, readable at
 * runtime.
 */
public final class TwitterFeedListType extends M2.a_2<List<? extends TwitterFeed>> {
}
