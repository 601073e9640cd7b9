/*
 * Delivers text changes to onDebouncedTextChanged only when they are spaced far enough apart; the
 * before-change and on-change callbacks do nothing.
 */
package app.ui3;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class ThrottledTextWatcher implements TextWatcher {
    public static final int $stable = 8;
    public Long lastEventTime;
    public final long throttleMillis;

    public ThrottledTextWatcher(int i) {
        // The window is 20 ms for every instance; the int argument does not affect it.
        this.throttleMillis = 20L;
    }

    // Skips changes that follow the previous one within throttleMillis
    @Override
    public final void afterTextChanged(Editable editable) {
        Long l = this.lastEventTime;
        long uptimeMillis = SystemClock.uptimeMillis();
        // The timestamp updates even for dropped changes, so edits at 0, 15 and 30 ms deliver only
        // the first: each gap is 15, not over 20.
        this.lastEventTime = Long.valueOf(uptimeMillis);
        if (l == null || Math.abs(uptimeMillis - l.longValue()) > this.throttleMillis) {
            onDebouncedTextChanged(editable);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public abstract void onDebouncedTextChanged(Editable editable);

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
