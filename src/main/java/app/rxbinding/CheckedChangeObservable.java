/*
 * Streams a CompoundButton's checked state. Subscribers first get the current isChecked value from
 * getInitialValue, then one Boolean for each change reported through the button's checked-change
 * listener.
 */
package app.rxbinding;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.Observer;

public final class CheckedChangeObservable extends InitialValueObservable {
    public final CompoundButton view;

    public CheckedChangeObservable(CompoundButton view) {
        this.view = view;
    }

    @Override
    public final Object getInitialValue() {
        return view.isChecked();
    }

    @Override
    public final void subscribeListener(Observer s) {
        // Uses the same main-thread gate as the item-click binding: when the check fails, nothing
        // is installed.
        if (!Preconditions.checkMainThread(s)) {
            return;
        }

        CheckedChangeListener listener = new CheckedChangeListener(view, s);
        // The button holds a single checked-change listener, so a later subscription takes over
        // from an earlier one.
        s.onSubscribe(listener);
        view.setOnCheckedChangeListener(listener);
    }

    public static final class CheckedChangeListener extends MainThreadDisposable
            implements CompoundButton.OnCheckedChangeListener {
        public final CompoundButton view;
        public final Observer<? super Boolean> observer;

        public CheckedChangeListener(CompoundButton view, Observer<? super Boolean> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public final void onDispose() {
            view.setOnCheckedChangeListener(null);
        }

        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Changes after dispose are not forwarded; isChecked is boxed to a Boolean for the
            // observer.
            if (!isDisposed()) {
                observer.onNext(isChecked);
            }
        }
    }
}
