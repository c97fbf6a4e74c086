/*
 * Shows a list of mixed items in rows of one layout, where search results and playlist items each
 * get a title and their high thumbnail loaded with Glide. onCreateViewHolder inflates the row and
 * stores its root, thumbnail and title views on the holder, so onBindViewHolder only assigns
 * values to them. Binding branches on the item's runtime type and skips items whose snippet is
 * null. Row taps go through ClickHandler, which receives the adapter, the item and its snippet.
 */
package app.videos

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.evlevan.ClickHandler
import com.bumptech.glide.Glide
import org.caltaria.amma.R

class VideoListAdapter(
    private val videoItems: ArrayList<Any>,
    @JvmField val listener: VideoClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return videoItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches rows itself, while passing parent
        // lets the row's layout params resolve.
        val view = inflater.inflate(R.layout.item_youtube_video, parent, false)

        val holder = VideoListHolder(view)
        holder.rootView = view
        holder.thumbnailView = view.findViewById(R.id.thumbnail)
        holder.titleView = view.findViewById(R.id.title)
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws ClassCastException for any holder not built by onCreateViewHolder.
        val vh = holder as VideoListHolder
        val videoItem = videoItems[position]

        if (videoItem is org.caltaria.amma.videos.model.search.Item) {
            val snippet = videoItem.snippet
            if (snippet != null) {
                // Set before the thumbnail check, so search results stay clickable even when they
                // have no high thumbnail.
                vh.rootView.setOnClickListener(ClickHandler(this, videoItem, snippet, 2))

                vh.titleView.text = snippet.title
                // Without a high thumbnail, the image view is cleared of the row's earlier video.
                val high = snippet.thumbnails.high
                if (high != null) {
                    Glide.with(vh.thumbnailView).load(high.url).into(vh.thumbnailView)
                } else {
                    Glide.with(vh.thumbnailView).clear(vh.thumbnailView)
                }
            }
        } else if (videoItem is org.caltaria.amma.videos.model.playlistitems.Item) {
            val snippet = videoItem.snippet
            if (snippet != null) {
                // Playlist items get a click handler only when a high thumbnail exists.
                vh.titleView.text = snippet.title
                val high = snippet.thumbnails.high
                if (high != null) {
                    Glide.with(vh.thumbnailView).load(high.url).into(vh.thumbnailView)

                    vh.rootView.setOnClickListener(ClickHandler(this, videoItem, snippet, 3))
                } else {
                    // A recycled row must not open the video it showed before.
                    Glide.with(vh.thumbnailView).clear(vh.thumbnailView)
                    vh.rootView.setOnClickListener(null)
                }
            }
        }
    }
}
