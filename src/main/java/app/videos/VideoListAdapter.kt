package app.videos

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import q0.Y_2
import q0.z_2

class VideoListAdapter(
    private val videoItems: ArrayList<Any>,
    private val listener: VideoClickListener?
) :
    z_2<Y_2>() {

    override fun a(): Int {
        return videoItems.size
    }

    override fun g(parent: ViewGroup, viewType: Int): Y_2 {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.fragment_video, parent, false)

        val holder = PlaylistHolder(view)
        holder.rootView = view
        holder.thumbnailView = view.findViewById(R.id.thumbnail)
        holder.titleView = view.findViewById(R.id.title)
        return holder
    }

    override fun f(holder: Y_2, position: Int) {
        // Throws ClassCastException for any holder not built by g.
        val vh = holder as PlaylistHolder
        val videoItem = videoItems[position]

        if (videoItem is org.caltaria.amma.videos.model.search.Item) {
            val snippet = videoItem.snippet
            if (snippet != null) {
                vh.rootView.setOnClickListener {
                    listener!!.onVideoSelected(videoItem, snippet)
                }

                vh.titleView.text = snippet.title
                // Without a high thumbnail, the image view keeps whatever it showed before.
                val high = snippet.thumbnails.high
                if (high != null) {
                    Glide.with(vh.thumbnailView).load(high.url).into(vh.thumbnailView)
                }
            }
        } else if (videoItem is org.caltaria.amma.videos.model.playlistitems.Item) {
            val snippet = videoItem.snippet
            if (snippet != null) {
                vh.titleView.text = snippet.title
                val high = snippet.thumbnails.high
                if (high != null) {
                    Glide.with(vh.thumbnailView).load(high.url).into(vh.thumbnailView)

                    // Unlike search items, a playlist item becomes clickable only when it has a
                    // high thumbnail.
                    vh.rootView.setOnClickListener {
                        listener!!.onPlaylistItemSelected(videoItem, snippet)
                    }
                }
            }
        }
    }
}
