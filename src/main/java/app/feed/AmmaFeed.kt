package app.feed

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
                    @JvmField val typeName: String?) : Serializable
