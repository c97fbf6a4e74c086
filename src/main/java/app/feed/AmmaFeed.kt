package app.feed

import androidx.core.text.HtmlCompat
import java.io.Serializable
import java.util.Date

/**
 * One stored feed entry (table AmmaFeed) from any of the three sources; typeName is the source tag
 * and type picks how the detail screen shows the content.
 */
data class AmmaFeed(@JvmField val id: String?,
                    @JvmField val createdAt: Date,
                    @JvmField val title: String?,
                    @JvmField val content: String?,
                    @JvmField val mediaUrl: String?,
                    @JvmField val type: Int,
                    @JvmField val typeName: String?) : Serializable {
    // The names the feed list reads.
    val imageUrl: String? get() = mediaUrl
    val date: Date get() = createdAt
    // Web entries (type 1) hold HTML: the list shows its text.
    val summary: String? get() = if (type == 1) content?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().replace("\uFFFC", "").trim() } else content
    val category: Category? get() = Category.values().getOrNull(type)
}
