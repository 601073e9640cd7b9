package app.model;

/**
 * Where a stored reservation came from, kept by its name in the source column. The first commit
 * names no constant.
 */
public enum ReservationSource {
}
