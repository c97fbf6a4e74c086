/*
 * Drives one RecyclerView list in one of three modes fixed at construction: verse rows, photo
 * tiles, or playlist sections. The context constructor starts with an empty list, so verses or
 * photos appear only after data is replaced with a list. The playlist constructor fixes mode 2 and
 * stores a playlist map and two callback objects. The untyped fields source, inflaterOrCallbacks
 * and data hold different things per mode, and the item count, holder creation and binding cast
 * them by mode, with any mode other than 0 or 1 taking the playlist branch. Verse binding reads
 * text size, colour and meaning visibility from default shared preferences on each bind.
 */
package app.evlevan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import org.caltaria.amma.R
import org.caltaria.amma.db.Verse
import org.caltaria.amma.photos.PhotosAdapter
import org.caltaria.amma.videos.model.playlistitems.PlaylistItemsListResponse
import app.gallery.PhotoOpenClickListener
import app.gallery.PhotoViewHolder
import app.videos.HomeCallbacks
import app.videos.SectionHolder

class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0 shows verses, 1 shows photos, 2 shows playlists
    val mode: Int

    // The context for verses and photos, the playlist map for playlists
    val source: Any

    // The layout inflater for verses and photos, the section callbacks for playlists
    val inflaterOrCallbacks: Any

    // The shown items for verses and photos, the detail callbacks for playlists
    var data: Any

    /**
     * The inflater is built once from this context and reused by onCreateViewHolder for verse and
     * photo rows.
     */
    constructor(context: Context, mode: Int) {
        this.mode = mode
        source = context
        val inflater = LayoutInflater.from(context)
        inflaterOrCallbacks = inflater
        data = emptyList<Any>()
    }

    /**
     * Playlist mode gives one row per map entry, and the section callbacks are handed to each
     * SectionHolder.
     */
    constructor(
        playlistMap: LinkedHashMap<String, PlaylistItemsListResponse>,
        sectionCallbacks: HomeCallbacks,
        detailCallbacks: HomeCallbacks
    ) {
        mode = 2
        source = playlistMap
        inflaterOrCallbacks = sectionCallbacks
        data = detailCallbacks
    }

    /**
     * Verse and photo modes count the current list, while playlist mode counts map entries, so a
     * map with 3 titles gives 3 sections.
     */
    override fun getItemCount(): Int {
        return when (mode) {
            0 -> (data as List<*>).size
            1 -> (data as List<*>).size
            else -> (source as Map<*, *>).size
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Nothing to prepare when attached
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                val view = (inflaterOrCallbacks as LayoutInflater).inflate(R.layout.row_verse, parent, false)
                VerseHolder(view)
            }
            1 -> {
                val view = (inflaterOrCallbacks as LayoutInflater).inflate(R.layout.photo_list_item, parent, false)
                PhotoViewHolder(view)
            }
            else -> {
                // Playlist rows inflate from the parent's context because inflaterOrCallbacks
                // holds callbacks rather than an inflater in this mode.
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.fragment_youtube_player, parent, false)
                SectionHolder(view, inflaterOrCallbacks as HomeCallbacks)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val verseHolder = holder as VerseHolder
                val verse = (data as List<Verse>)[position]
                val context = source as Context
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                // TEXT_SIZE defaults to 14, and the same size is applied to the id, verse and
                // meaning views.
                val textSize = preferences.getInt("TEXT_SIZE", 14)
                // A verse id of "0" is not shown
                val idText = if (verse.id != "0") verse.id else ""
                verseHolder.idView.text = idText
                val size = textSize.toFloat()
                verseHolder.idView.textSize = size
                verseHolder.verseView.text = verse.verse
                verseHolder.verseView.textSize = size
                // Purple is used unless the purple mode preference is set to false, and it
                // defaults to true.
                val purpleMode = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("purple mode", true)
                var color = context.resources.getColor(R.color.versePurple)
                if (!purpleMode) {
                    color = context.resources.getColor(R.color.verseText)
                }
                verseHolder.idView.setTextColor(color)
                verseHolder.verseView.setTextColor(color)
                // Meaning text and size are set only when the meaning is shown, so a hidden
                // meaning keeps whatever text the recycled view last held.
                val hideMeaning = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("HIDE_MEANING", false)
                if (hideMeaning) {
                    verseHolder.meaningView.visibility = View.GONE
                } else {
                    verseHolder.meaningView.visibility = View.VISIBLE
                    verseHolder.meaningView.text = verse.meaning
                    verseHolder.meaningView.textSize = size
                }
            }
            1 -> {
                val photoHolder = holder as PhotoViewHolder
                val photo = (data as List<PhotosAdapter.AmmaPhoto>)[position]
                Glide.with(source as Context).load(photo.media_url).into(photoHolder.image)
                photoHolder.title.text = photo.title
                // The listener receives this adapter and the row position of the tapped image.
                photoHolder.image.setOnClickListener(PhotoOpenClickListener(this, position))
            }
            else -> {
                val sectionHolder = holder as SectionHolder
                val map = source as Map<String, PlaylistItemsListResponse>
                // Position n maps to the n-th key in the map's iteration order; with the
                // LinkedHashMap from the constructor that is insertion order, so the third
                // inserted title is row 2.
                val title = map.keys.toList()[position]
                val playlist = map[title]!!
                // A missing next page token becomes an empty string before it goes to the title
                // click listener.
                val nextPageToken = if(playlist?.nextPageToken != null) playlist!!.nextPageToken else ""

                sectionHolder.titleView.text = title
                sectionHolder.titleView.setOnClickListener(app.videos.ItemClickListener(this, playlist, nextPageToken, title, 0))
                val items = sectionHolder.items
                // Holders are recycled, so clearing first keeps items from a previously bound
                // section out of this one.
                items.clear()
                // Only entries whose snippet title is exactly Private video or Deleted video are
                // dropped, and items with a null snippet stay.
                val uncensoredItems = playlist.items
                        .filterNot { it.snippet?.title == "Private video" }
                        .filterNot { it.snippet?.title == "Deleted video" }
                items += uncensoredItems
                sectionHolder.adapter.notifyDataSetChanged()
            }
        }
    }
}
