package enums;

/**
 * Crosses a parcel by ordinal; the first commit names no constant.
 */
public enum EntryMethod {
}
