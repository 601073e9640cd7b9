/*
 * Pairs a Period with a display label. toString returns the label, so any view that renders an
 * option by toString shows that label.
 */
package app.ui.adapter;

public final class NamedOption {
    public final Period value;
    public final String label;

    public NamedOption(Period value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
