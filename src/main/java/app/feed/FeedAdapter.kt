/*
 * Adapts one untyped list that mixes two kinds of rows: AmmaFeed entries and Int counts of new
 * feeds. getItemViewType maps each element to a view type code, onCreateViewHolder inflates the
 * layout for that code, and onBindViewHolder casts the element back and fills the holder. The list
 * is replaced as a whole from outside, followed by a full refresh. The RecyclerView the adapter is
 * attached to is kept in a field.
 */
package app.feed

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.evlevan.ClickHandler
import com.bumptech.glide.Glide
import org.caltaria.amma.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FeedAdapter(@JvmField val context: Context, feedFragment: FeedFragment) : RecyclerView.Adapter<FeedViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Every element must be an AmmaFeed or an Int; anything else throws IllegalArgumentException
     * as soon as its view type is asked for.
     */
    var items: ArrayList<Any> = arrayListOf()

    init {
        // Leftover computations whose results are never used
        ArrayList<Any>()
        Calendar.getInstance().apply { this.add(Calendar.DAY_OF_YEAR, -1) }.time.time
    }

    override fun getItemCount(): Int = items.size

    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Code 0 is a feed row and code 1 is an unread-count row; these must match the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is AmmaFeed -> 0
        is Int -> 1
        else -> throw IllegalArgumentException("Invalid type of data $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        return when(viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.row_feed, parent, false)
                // The row layout must contain its image view
                if (view.findViewById<ImageView>(R.id.feedImage) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.feedImage))
                }
                // The cast requires the root of row_feed to be a ConstraintLayout.
                FeedItemViewHolder(this, view as ConstraintLayout)
            }
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.row_unread, parent, false)
                NewFeedsViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        when (holder) {
            is FeedItemViewHolder -> {
                val feed = items[position] as AmmaFeed
                val imageView = holder.imageView
                val adapter = holder.adapter

                // A null URL clears the drawable so that a recycled holder does not keep the
                // previous row's image.
                if (feed.imageUrl != null)
                    Glide.with(adapter.context).load(feed.imageUrl).into(imageView)
                else {
                    imageView.setImageDrawable(null)
                }


                // Uses Locale.US so the output is an abbreviated English weekday, the day number,
                // an abbreviated month, 12-hour time and an AM/PM marker, whatever the device
                // language.
                @SuppressLint("SimpleDateFormat")
                val sdf = SimpleDateFormat("EEE d MMM h:mm a", Locale.US)
                val date = sdf.format(feed.date)
                holder.dateText.text = date
                holder.titleText.text = feed.title
                holder.summaryText.text = feed.summary

                // Categories not listed here get the feeds icon, the same as TEASER.
                val imgid = when (feed.category) {
                    Category.TEASER -> R.drawable.ic_icon_feeds
                    Category.EVENT -> R.drawable.ic_calender_icon
                    Category.MANGALASUTRAM -> R.drawable.ic_clover_leaf
                    Category.PRERELEASE -> R.drawable.ic_send
                    else -> R.drawable.ic_icon_feeds
                }
                holder.iconView.setImageResource(imgid)

                val pos = holder.layoutPosition

                // Backgrounds alternate by layout position: rows 0 and 2 get the light drawable,
                // rows 1 and 3 the lighter one.
                if (pos % 2 == 0) {
                    holder.rowView.background = adapter.context.resources.getDrawable(R.drawable.logo_background_light)
                } else {
                    holder.rowView.background = adapter.context.resources.getDrawable(R.drawable.logo_background_lighter)
                }
                // The formatted date string is passed to the click handler together with the feed
                // and the adapter.
                holder.rowView.setOnClickListener(ClickHandler(feed, adapter, date, 4))
            }
            is NewFeedsViewHolder -> {
                val count = items[position] as Int
                // A count of 3 shows "3 new feed".
                holder.countText.text = "$count new feed"
                println("woow so many $count")
            }
            else -> throw IllegalArgumentException()
        }
    }
}
