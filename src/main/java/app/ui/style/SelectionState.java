/*
 * Two selection states with fixed codes, 0 for Default and 1 for Selected.
 */
package app.ui.style;

public enum SelectionState {
    Default(0),
    Selected(1);

    public static final SelectionCompanion Companion = new SelectionCompanion();
    public final int code;

    SelectionState(int code) {
        this.code = code;
    }

    public static final class SelectionCompanion {
    }
}
