/*
 * Concrete immutable TextChangeEventBase carrying one text-change callback. It adds null checks on
 * view and text, field accessors, and equals, hashCode and toString written in the AutoValue
 * style.
 */
package app.rxbinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.InterpolatorAdapter;

public final class TextChangeEvent extends TextChangeEventBase {
    public final TextView view;
    public final CharSequence text;
    public final int start;
    public final int before;
    public final int count;

    /**
     * Rejects a null view before a null text, so when both are null the message is "Null view";
     * the three ints are stored unchecked.
     */
    public TextChangeEvent(TextView view, CharSequence text, int start, int before, int count) {
        if (view == null) {
            throw new NullPointerException("Null view");
        }
        this.view = view;
        if (text == null) {
            throw new NullPointerException("Null text");
        }
        this.text = text;
        this.start = start;
        this.before = before;
        this.count = count;
    }

    @Override
    @NonNull
    public final TextView view() {
        return view;
    }

    @Override
    @NonNull
    public final CharSequence text() {
        return text;
    }

    @Override
    public final int start() {
        return start;
    }

    @Override
    public final int before() {
        return before;
    }

    @Override
    public final int count() {
        return count;
    }

    @Override
    public final String toString() {
        // Builds everything up to ", count=" here, then hands the builder, the closing "}" and
        // count to InterpolatorAdapter.appendIntAndString to finish the string.
        return InterpolatorAdapter.appendIntAndString(
                new StringBuilder("TextViewTextChangeEvent{view=")
                        .append(view)
                        .append(", text=")
                        .append((Object) text)
                        .append(", start=")
                        .append(start)
                        .append(", before=")
                        .append(before)
                        .append(", count="),
                "}",
                count);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any TextChangeEventBase, not only this class, and compares through its
        // accessors. Text uses CharSequence.equals, so a String and a StringBuilder holding the
        // same characters are not equal.
        if (o instanceof TextChangeEventBase) {
            TextChangeEventBase that = (TextChangeEventBase) o;
            return view.equals(that.view())
                    && text.equals(that.text())
                    && start == that.start()
                    && before == that.before()
                    && count == that.count();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and, for each field in order, multiplies by M = 1000003 and then XORs in the
        // field's hash, with int overflow wrapping: h = ((((M ^ view)M ^ text)M ^ start)M ^
        // before)M ^ count.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= view.hashCode();
        h$ *= 1000003;
        h$ ^= text.hashCode();
        h$ *= 1000003;
        h$ ^= start;
        h$ *= 1000003;
        h$ ^= before;
        h$ *= 1000003;
        h$ ^= count;
        return h$;
    }
}
