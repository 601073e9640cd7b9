package app.ui.style;

/**
 * Callback for a component action
 */
public interface ActionListener {

    /**
     * Called when the action is triggered
     */
    void onAction();
}
