/*
 * Row holders for the feed list. A shared base type lets one adapter hold both the feed row and
 * the new-feeds banner, and each holder finds its views once when it is built.
 */
package app.feed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.caltaria.amma.R

/**
 * Abstract and without members, it only groups the two row kinds under one type.
 */
abstract class FeedViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** A feed row (R.layout.row_feed). */
class FeedItemViewHolder(val adapter: FeedAdapter, val rowView: ConstraintLayout) : FeedViewHolder(rowView) {
    val imageView: ImageView = rowView.findViewById(R.id.feedImage)
    val dateText: TextView = rowView.findViewById(R.id.feedRowDate)
    val titleText: TextView = rowView.findViewById(R.id.feedRowTitle)
    val summaryText: TextView = rowView.findViewById(R.id.feedRowSummary)
    val iconView: ImageView = rowView.findViewById(R.id.feedRowIcon)
}

/** The "N new feed" banner (R.layout.row_unread). */
class NewFeedsViewHolder(view: View) : FeedViewHolder(view) {
    /**
     * The count text is the only view this banner keeps.
     */
    val countText: TextView = view.findViewById(R.id.newFeedsText)
}
