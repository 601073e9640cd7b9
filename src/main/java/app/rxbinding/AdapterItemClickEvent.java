/*
 * Immutable value holding the four arguments of an AdapterView item click: the adapter view, the
 * clicked item view, its position and its row id.
 */
package app.rxbinding;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdapterItemClickEvent {
    @NonNull
    public abstract AdapterView<?> adapterView();

    @NonNull
    public abstract View view();

    public abstract int position();

    public abstract long id();
}
