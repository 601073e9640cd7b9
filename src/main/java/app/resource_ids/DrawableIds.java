/*
 * Holds one compile-time integer identifier, which readers inline when they are compiled.
 */
package app.resource_ids;

public final class DrawableIds {
    public static final int zma_default_notification_icon = 2131231723;
}
