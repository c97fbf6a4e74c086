package amma.ui;

import java.util.List;

import org.caltaria.amma.feed.FbFeed;

/**
 * This empty subclass keeps List<? extends FbFeed> as its generic superclass, readable at runtime.
 */
public final class FbFeedListType extends M2.a_2<List<? extends FbFeed>> {
}
