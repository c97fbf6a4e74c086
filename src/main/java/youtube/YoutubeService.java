/*
 * Declares four Retrofit GET calls relative to the service's base URL. Each call takes its whole
 * query string as one map, so callers supply every parameter, including part and key. playlists
 * and channelSections are parsed into the same response type.
 */
package youtube;

import java.util.Map;

import org.caltaria.amma.videos.model.ChannelSectionListResponse;
import org.caltaria.amma.videos.model.playlistitems.PlaylistItemsListResponse;
import org.caltaria.amma.videos.model.search.SearchRelatedListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The YouTube Data API v3 requests the app makes (base https://www.googleapis.com/youtube/v3/).
 */
public interface YoutubeService {
    /**
     * Retrofit calls are lazy: nothing is sent until the returned Call is executed or enqueued.
     */
    @GET("playlistItems")
    Call<PlaylistItemsListResponse> getPlaylistItems(@QueryMap Map<String, String> query);

    @GET("search")
    Call<SearchRelatedListResponse> searchRelatedVideos(@QueryMap Map<String, String> query);

    @GET("channelSections")
    Call<ChannelSectionListResponse> getChannelSections(@QueryMap Map<String, String> query);

    @GET("playlists")
    Call<ChannelSectionListResponse> getPlaylists(@QueryMap Map<String, String> query);
}
