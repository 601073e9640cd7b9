/*
 * Value contract for one onTextChanged callback: in text, count characters starting at start have
 * just replaced before old characters.
 */
package app.rxbinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TextChangeEventBase {
    @NonNull
    public abstract TextView view();
    @NonNull
    public abstract CharSequence text();
    public abstract int start();
    public abstract int before();
    public abstract int count();
}
