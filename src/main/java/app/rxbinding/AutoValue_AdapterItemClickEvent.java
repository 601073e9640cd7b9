/*
 * Holds one click on an adapter item as an immutable value: the adapter view, the clicked view,
 * the position and the id. The constructor rejects a null view of either kind, and equals and
 * hashCode both cover all four fields, so two events built from the same click compare equal.
 */
package app.rxbinding;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

/**
 * Hand-written value type for AdapterItemClickEvent, as AutoValue would generate it.
 */
final class AutoValue_AdapterItemClickEvent extends AdapterItemClickEvent {
    private final AdapterView<?> adapterView;
    private final View view;
    private final int position;
    private final long id;

    /**
     * Only the two views are checked. Position and id are stored as given, so negative values are
     * accepted.
     */
    AutoValue_AdapterItemClickEvent(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterView == null) {
            throw new NullPointerException("Null adapterView");
        }
        this.adapterView = adapterView;
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        this.position = position;
        this.id = id;
    }

    @Override
    @NonNull
    public AdapterView<?> adapterView() {
        return adapterView;
    }

    @Override
    @NonNull
    public View view() {
        return view;
    }

    @Override
    public int position() {
        return position;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public String toString() {
        return "AdapterItemClickEvent{adapterView=" + adapterView + ", view=" + view
                + ", position=" + position + ", id=" + id + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any AdapterItemClickEvent matches, not only this class, because the comparison goes
        // through the accessors. The views are compared with their own equals.
        if (o instanceof AdapterItemClickEvent) {
            AdapterItemClickEvent that = (AdapterItemClickEvent) o;
            return adapterView.equals(that.adapterView())
                    && view.equals(that.view())
                    && position == that.position()
                    && id == that.id();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003, then XORs in each field in the same order that equals uses, with
        // int overflow wrapping. The id is folded to an int by XORing its high 32 bits into its
        // low ones: for 0x1_0000_0002 the result is 1 ^ 2 = 3.
        int h = 1;
        h *= 1000003;
        h ^= adapterView.hashCode();
        h *= 1000003;
        h ^= view.hashCode();
        h *= 1000003;
        h ^= position;
        h *= 1000003;
        h ^= (int) ((id >>> 32) ^ id);
        return h;
    }
}
