/*
 * Two visibility states with codes 0 and 1, each with a flag that is true only for VISIBLE.
 */
package app.ui.style;

public enum Visibility {
    VISIBLE(0, true),
    GONE(1, false);

    public final int code;
    public final boolean visible;

    Visibility(int code, boolean visible) {
        this.code = code;
        this.visible = visible;
    }
}
