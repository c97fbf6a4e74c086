package amma.ui;

import java.util.List;

import org.caltaria.amma.feed.WebFeed;

/**
 * This empty subclass keeps List<? extends WebFeed> as its generic superclass, readable at
 * runtime.
 */
public final class WebFeedListType extends M2.a_2<List<? extends WebFeed>> {
}
