/*
 * Entry point that wraps a TextView in a TextChangeObservable; a null view fails fast with a
 * NullPointerException despite the @NonNull hint.
 */
package app.rxbinding;

import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public final class RxTextView {
    @CheckResult
    @NonNull
    public static TextChangeObservable of(@NonNull TextView view) {
        if (view == null) {
            throw new NullPointerException("view == null");
        }
        return new TextChangeObservable(view);
    }
}
