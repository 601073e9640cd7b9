package app.model;

/**
 * Status of a stored reservation, kept by its name in the status column. The business entity's
 * status is converted to and from this one by name, so COMPLETED, which the app sets on a
 * reservation, stands here too.
 */
public enum ReservationStatus {
    COMPLETED
}
