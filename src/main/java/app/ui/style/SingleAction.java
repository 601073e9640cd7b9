package app.ui.style;

/**
 * The one button a notification modal keeps when it offers a single action.
 */
public enum SingleAction {
    PRIMARY,
    SECONDARY
}
