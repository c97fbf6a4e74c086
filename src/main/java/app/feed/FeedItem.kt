package app.feed

/** A feed entry as one source sends it; AmmaFeed is what gets stored. */
interface FeedItem {
    val id: String
}
