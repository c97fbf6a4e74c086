/*
 * Applies each observed value to the screen or adapter held in target. It fills the verse adapter
 * from parsed JSON, fills the language spinner and preferences from a catalog, fills a list with
 * related search results or the next playlist page, or replaces a ContentAdapter's data. Each
 * branch writes into state that target owns and then tells an adapter or view what changed. The
 * target fields that throw when unset must therefore be set before the first value arrives. Kinds
 * 2 and 3 act only on a successful ApiResult and ignore any other result.
 */
package app.evlevan;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.lifecycle.Observer;
import androidx.preference.PreferenceManager;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.databinding.EvlevanBinding;
import app.network.ApiResult;
import app.network.ApiSuccess;
import org.caltaria.amma.R;
import kotlin.jvm.internal.Intrinsics;
import org.caltaria.amma.db.EvlevanCatalogItem;
import org.caltaria.amma.db.EvlevanVersesItem;
import org.caltaria.amma.evlevan2.EvlevanActivity;
import org.caltaria.amma.videos.PlayVideoActivity;
import org.caltaria.amma.videos.PlaylistVideosActivity;
import org.caltaria.amma.videos.model.playlistitems.PlaylistItemsListResponse;
import org.caltaria.amma.videos.model.search.SearchRelatedListResponse;
import org.caltaria.amma.videos.model.search.Snippet;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import com.google.gson.Gson;

/**
 * One observer class serves five sources. kind selects the branch and how target is cast: 0 is
 * EvlevanActivity, 1 is EvlevanFragment, 2 is PlayVideoActivity, 3 is PlaylistVideosActivity and
 * any other value is ContentAdapter. A target of the wrong type throws ClassCastException on the
 * first value.
 */
public final class ResultObserver implements Observer {
    /**
     * Fixed at construction, and it decides the branch for every value.
     */
    public final int kind;
    public final Object target;

    public ResultObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // A null or empty list is ignored, which leaves the verses loader visible.
                List verseRows = (List) value;
                EvlevanActivity evlevanActivity = (EvlevanActivity) target;
                Intrinsics.checkNotNullParameter(evlevanActivity, "this$0");
                boolean empty = true;
                if (verseRows != null && (!verseRows.isEmpty())) {
                    empty = false;
                }
                if (!empty) {
                    System.out.println((Object) "HAS DATA");
                    // The adapter is checked before any parsing, so an unset adapter fails even
                    // when the data is valid.
                    ContentAdapter contentAdapter = evlevanActivity.adapter;
                    if (contentAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Only the first row is used. Its verses string is a JSON array that Gson
                    // turns into the adapter's list, using the element type supplied by
                    // VerseListType.
                    String verses = ((EvlevanVersesItem) verseRows.get(0)).getVerses();
                    Intrinsics.checkNotNullParameter(verses, "verses");
                    Gson parser = new Gson();
                    List verseItems = (List) parser.fromJson(verses, new VerseListType().getType());
                    // If the JSON is the literal null, fromJson returns null and this check
                    // throws.
                    Intrinsics.checkNotNull(verseItems);
                    contentAdapter.setData(verseItems);
                    contentAdapter.notifyDataSetChanged();
                    EvlevanBinding evlevanBinding = evlevanActivity.binding;
                    if (evlevanBinding != null) {
                        // The loader is hidden only after the adapter has its new items.
                        evlevanBinding.versesLoader.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 1:
                List<EvlevanCatalogItem> catalog = (List) value;
                EvlevanFragment evlevanFragment = (EvlevanFragment) target;
                Intrinsics.checkNotNullParameter(evlevanFragment, "this$0");
                // A null list changes nothing. An empty list clears catalogItems and stores an empty
                // language set.
                if (catalog != null) {
                    // catalogItems is refilled in place rather than replaced by a new list.
                    ArrayList catalogItems = evlevanFragment.catalogItems;
                    catalogItems.clear();
                    catalogItems.addAll(catalog);
                    String sizeMessage = "list size: " + catalogItems.size();
                    PrintStream printStream = System.out;
                    printStream.println((Object) sizeMessage);
                    // Merging into a set means a language shared by many items appears once. For
                    // example, items with [English, Tamil] and [English] give a set of size 2.
                    HashSet allLanguages = new HashSet();
                    Iterator it = catalogItems.iterator();
                    while (it.hasNext()) {
                        allLanguages.addAll(((EvlevanCatalogItem) it.next()).getFullLangs());
                    }
                    printStream.println((Object) ("langugaes: " + allLanguages));
                    printStream.println((Object) ("size: " + allLanguages.size()));
                    Context context = evlevanFragment.getContext();
                    // getContext() is null when the fragment is detached, so a value that arrives
                    // then throws here and at each later check.
                    Intrinsics.checkNotNull(context);
                    // The set is written and then read straight back from the same preferences,
                    // and the spinner shows the copy that was read. apply() updates the in-memory
                    // preferences at once, so the read already sees the new set.
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet("ALL_LANG", allLanguages).apply();
                    Context context2 = evlevanFragment.getContext();
                    Intrinsics.checkNotNull(context2);
                    Set<String> stringSet = PreferenceManager.getDefaultSharedPreferences(context2).getStringSet("ALL_LANG", SetsKt.emptySet());
                    Intrinsics.checkNotNull(stringSet);
                    // The spinner's order follows the stored set's iteration order, which is
                    // neither sorted nor fixed.
                    List<String> languages = CollectionsKt.toList(stringSet);
                    printStream.println((Object) ("langs: " + stringSet));
                    Context context3 = evlevanFragment.getContext();
                    Intrinsics.checkNotNull(context3);
                    ArrayAdapter arrayAdapter = new ArrayAdapter(
                            context3,
                            R.layout.spinner_item_language,
                            languages
                    );
                    Spinner spinner = evlevanFragment.spinner;
                    if (spinner == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spinner");
                        throw null;
                    }
                    spinner.setAdapter(arrayAdapter);
                    Context context4 = evlevanFragment.getContext();
                    Intrinsics.checkNotNull(context4);
                    // When no language has been saved, "English" is used and looked up in the
                    // list.
                    String savedLanguage = PreferenceManager.getDefaultSharedPreferences(context4).getString("PREF_LANG", "English");
                    Spinner spinner2 = evlevanFragment.spinner;
                    if (spinner2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("spinner");
                        throw null;
                    }
                    spinner2.setSelection(languages.indexOf(savedLanguage));
                    Spinner spinner3 = evlevanFragment.spinner;
                    if (spinner3 != null) {
                        // The selection is set before the listener is attached, and the listener
                        // gets the same list the spinner shows.
                        spinner3.setOnItemSelectedListener(new LanguageSelectedListener(evlevanFragment, languages));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spinner");
                        throw null;
                    }
                }
                return;
            case 2:
                ApiResult result = (ApiResult) value;
                // A null result fails here. A result that is not a success leaves the list and the
                // adapter as they were.
                Intrinsics.checkNotNull(result);
                if (app.common.ResultChecks.isSuccess(result)) {
                    ApiSuccess success = (ApiSuccess) result;
                    PlayVideoActivity playVideoActivity = (PlayVideoActivity) target;
                    // The old list is cleared only on success and is then refilled fully, which is
                    // why the whole adapter is refreshed below rather than a range.
                    playVideoActivity.videoList.clear();
                    Iterable relatedItems = (Iterable) ((SearchRelatedListResponse) success.data).getItems();
                    // Keep only videos of the current channel, then drop private and deleted ones
                    ArrayList channelVideos = new ArrayList();
                    for (Object element : relatedItems) {
                        Snippet snippet = ((org.caltaria.amma.videos.model.search.Item) element).getSnippet();
                        // An item with no snippet has a null channel id and is kept only if
                        // channelId is also null. For example, 5 results with 4 from the channel,
                        // one of them titled Private video, give 3 shown rows.
                        if (Intrinsics.areEqual(snippet != null ? snippet.getChannelId() : null, playVideoActivity.channelId)) {
                            channelVideos.add(element);
                        }
                    }
                    ArrayList publicVideos = new ArrayList();
                    for (Object element : channelVideos) {
                        Snippet snippet2 = ((org.caltaria.amma.videos.model.search.Item) element).getSnippet();
                        // The title match is exact and case-sensitive, and an item with no snippet
                        // passes both title filters.
                        if (true ^ Intrinsics.areEqual(snippet2 != null ? snippet2.getTitle() : null, "Private video")) {
                            publicVideos.add(element);
                        }
                    }
                    ArrayList shownVideos = new ArrayList();
                    for (Object element : publicVideos) {
                        Snippet snippet3 = ((org.caltaria.amma.videos.model.search.Item) element).getSnippet();
                        if (true ^ Intrinsics.areEqual(snippet3 != null ? snippet3.getTitle() : null, "Deleted video")) {
                            shownVideos.add(element);
                        }
                    }
                    playVideoActivity.videoList.addAll(shownVideos);
                    androidx.recyclerview.widget.RecyclerView.Adapter videoAdapter = playVideoActivity.videoAdapter;
                    if (videoAdapter != null) {
                        videoAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
                        throw null;
                    }
                }
                return;
            case 3:
                ApiResult playlistResult = (ApiResult) value;
                PlaylistVideosActivity playlistVideosActivity = (PlaylistVideosActivity) target;
                Intrinsics.checkNotNullParameter(playlistVideosActivity, "this$0");
                Intrinsics.checkNotNull(playlistResult);
                if (app.common.ResultChecks.isSuccess(playlistResult)) {
                    ApiSuccess playlistSuccess = (ApiSuccess) playlistResult;
                    PlaylistItemsListResponse playlistItemsListResponse =
                            (PlaylistItemsListResponse) playlistSuccess.data;
                    // The next-page token is stored before filtering, so it moves on even when
                    // every item on the page is filtered out.
                    playlistVideosActivity.nextPageToken =
                            playlistItemsListResponse.getNextPageToken();
                    ArrayList playlistItems = playlistVideosActivity.playlistItems;
                    // size is read before anything is appended, so it marks the position of the
                    // first new row.
                    int size = playlistItems.size();
                    Iterable items = playlistItemsListResponse.getItems();
                    ArrayList publicItems = new ArrayList();
                    // Unlike kind 2, playlist items are not filtered by channel, and each page is
                    // added to the existing list instead of replacing it.
                    for (org.caltaria.amma.videos.model.playlistitems.Item item :
                            (Iterable<? extends org.caltaria.amma.videos.model.playlistitems.Item>) items) {
                        org.caltaria.amma.videos.model.playlistitems.Snippet snippet4 =
                                item.getSnippet();
                        if (true ^ Intrinsics.areEqual(snippet4 != null ? snippet4.getTitle() : null, "Private video")) {
                            publicItems.add(item);
                        }
                    }
                    ArrayList addedItems = new ArrayList();
                    Iterator it2 = publicItems.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        org.caltaria.amma.videos.model.playlistitems.Snippet snippet5 =
                                ((org.caltaria.amma.videos.model.playlistitems.Item) next)
                                        .getSnippet();
                        if (true ^ Intrinsics.areEqual(snippet5 != null ? snippet5.getTitle() : null, "Deleted video")) {
                            addedItems.add(next);
                        }
                    }
                    playlistItems.addAll(addedItems);
                    androidx.recyclerview.widget.RecyclerView.Adapter playlistAdapter = playlistVideosActivity.playlistAdapter;
                    if (playlistAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playlistAdapter");
                        throw null;
                    }
                    // The count is the number of items appended. Example: with 10 shown and a page
                    // of 5 holding 1 private video, start is 10 and count is 4.
                    playlistAdapter.notifyItemRangeInserted(
                            size,
                            addedItems.size()
                    );
                    // The progress bar is hidden only after a successful page. Any other result
                    // leaves it showing.
                    View view = playlistVideosActivity.progressBar;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                }
                return;
            default:
                // A null list is ignored. Any other list replaces the adapter's data, and the
                // whole list is redrawn.
                List newData = (List) value;
                ContentAdapter adapter = (ContentAdapter) target;
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                if (newData != null) {
                    adapter.setData(newData);
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
