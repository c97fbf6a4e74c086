package app.parcel;

/**
 * The database's type-converter holder. Its conversions (Date and epoch milliseconds, string lists
 * and JSON) are written out where the adapters and queries bind and read the columns.
 */
public final class Converters {
}
