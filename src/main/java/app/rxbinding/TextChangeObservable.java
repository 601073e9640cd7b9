package app.rxbinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.binding.InitialValueSource;
import app.listener.DisposableListener;
import app.reactive.EventObserver;

public final class TextChangeObservable extends InitialValueSource {
    public final TextView view;

    public TextChangeObservable(TextView view) {
        this.view = view;
    }

    @Override
    public final Object currentValue() {
        // A snapshot of the whole current text with zero range values, since no edit produced it.
        return new TextChangeEvent(view, view.getText(), 0, 0, 0);
    }

    @Override
    public final void subscribeListener(EventObserver s) {
        TextChangeListener listener = new TextChangeListener(view, s);
        s.onSubscribe(listener);
        // A TextView keeps a list of watchers, so several subscriptions coexist, and disposal
        // removes only this one.
        view.addTextChangedListener(listener);
    }

    public static final class TextChangeListener extends DisposableListener
            implements TextWatcher {
        public final TextView view;
        public final EventObserver<? super TextChangeEventBase> observer;

        public TextChangeListener(TextView view, EventObserver<? super TextChangeEventBase> observer) {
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
            // Edits that arrive after disposal are dropped.
            if (!disposed.get()) {
                // Typing "c" after "ab" gives start 2, before 0 and count 1.
                observer.onNext(new TextChangeEvent(view, charSequence, start, before, count));
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
        }
    }
}
