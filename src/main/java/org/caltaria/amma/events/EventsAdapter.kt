/*
 * Shows events in a RecyclerView, one row per event with day of month, weekday name, summary,
 * description and a share icon. The adapter keeps the RecyclerView it is attached to, so
 * scrollToUpcoming only works after attachment and after events are set.
 */
package org.caltaria.amma.events

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import app.videos.ItemClickListener
import extensions.clickWithThrottle
import java.text.DateFormatSymbols
import org.caltaria.amma.R

class EventsAdapter(val context: Context) : RecyclerView.Adapter<EventsAdapter.EventHolder>() {

    val inflater = LayoutInflater.from(context)
    /**
     * Assigning a new list triggers no notify call here.
     */
    var events: List<AmmaEvent> = emptyList()
    var weekdays = DateFormatSymbols().weekdays
    /**
     * Set only in onAttachedToRecyclerView; reading it earlier throws.
     */
    lateinit var mRecyclerView: RecyclerView

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        val event = events[position]
        val date = event.start.date.date.toString()
        // Date.day counts Sunday as 0 while weekdays starts Sunday at index 1, e.g. 0 reads
        // weekdays[1].
        val day = weekdays[event.start.date.day + 1]
        holder.dateView.text = date
        holder.dayView.text = day
        holder.placeView.text = event.summary
        holder.descView.text = event.description
        // Throttled share click passes the event, adapter, weekday name and day text to
        // ItemClickListener.
        holder.shareView.clickWithThrottle(action = { ItemClickListener(event, this, day, date, 1).onClick(holder.shareView) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
        val view = inflater.inflate(R.layout.item_event, parent, false)
        return EventHolder(view)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this@EventsAdapter.mRecyclerView = recyclerView
    }

    fun scrollToUpcoming() {
        // Reference time is shifted back by a fixed offset before comparing with event starts
        val referenceShift: Long = 50065408
        val nowDate = java.util.Date(java.util.Date().time - referenceShift)
        var count = 0
        // Stops at the first event starting after the shifted time, so it finds the last started
        // event only if events ascend by start.
        for (event in events) {
            val eventDate = event.start.date.time
            val timeDiff = nowDate.time - eventDate
            if (timeDiff < 0) {
                // Two past events then a future one give count 2, scrolled to index 1; a future
                // first event gives 0; with no future event nothing scrolls.
                if (count > 0) --count
                val position = count
                mRecyclerView.scrollToPosition(position)
                break
            }
            ++count
        }
    }

    inner class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateView: TextView = itemView.findViewById(R.id.date_TV)
        val dayView: TextView = itemView.findViewById(R.id.day_TV)
        val placeView: TextView = itemView.findViewById(R.id.place_TV)
        val descView: TextView = itemView.findViewById(R.id.desc_TV)
        val shareView: ImageView = itemView.findViewById(R.id.share_IV)
    }

    @Keep data class Events(val items: List<AmmaEvent>)
    @Keep data class AmmaEvent(val id: String, val summary: String, val description: String? = "", val start: Date)
    @Keep data class Date(val date: java.util.Date)
}
