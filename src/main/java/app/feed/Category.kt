package app.feed

/** Feed categories, in the order of the AmmaFeed type codes. */
enum class Category {
    TEASER, EVENT, MANGALASUTRAM, PRERELEASE
}
