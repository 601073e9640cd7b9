package app.ui.style;

/**
 * Layout of a notification modal (NotificationModalFragment picks its layout from it): buttons side
 * by side or stacked, and whether the primary action is destructive.
 */
public enum NotificationModalType {
    HORIZONTAL,
    VERTICAL,
    HORIZONTAL_DESTRUCTIVE,
    VERTICAL_DESTRUCTIVE
}
