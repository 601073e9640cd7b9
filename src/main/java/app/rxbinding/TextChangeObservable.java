/*
 * Streams TextView edits. Subscribers first get a synthetic event with the current text and start,
 * before and count all zero, then one TextChangeEvent per onTextChanged call. Each subscription
 * adds its own TextWatcher, which is also its Disposable.
 */
package app.rxbinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.Observer;

public final class TextChangeObservable extends InitialValueObservable {
    public final TextView view;

    public TextChangeObservable(TextView view) {
        this.view = view;
    }

    @Override
    public final Object getInitialValue() {
        return new TextChangeEvent(view, view.getText(), 0, 0, 0);
    }

    @Override
    public final void subscribeListener(Observer s) {
        TextChangeListener listener = new TextChangeListener(view, s);
        s.onSubscribe(listener);
        // A TextView keeps a list of watchers, so subscriptions coexist, and onDispose removes
        // only this one.
        view.addTextChangedListener(listener);
    }

    public static final class TextChangeListener extends MainThreadDisposable
            implements TextWatcher {
        public final TextView view;
        public final Observer<? super TextChangeEventBase> observer;

        public TextChangeListener(TextView view, Observer<? super TextChangeEventBase> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public final void onDispose() {
            view.removeTextChangedListener(this);
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Edits made after dispose are dropped.
            if (!isDisposed()) {
                observer.onNext(new TextChangeEvent(view, charSequence, start, before, count));
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }
    }
}
