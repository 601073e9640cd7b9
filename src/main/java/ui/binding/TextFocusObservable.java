/*
 * Emits the focus state of an EditText as Boolean values. getInitialValue supplies the current
 * hasFocus result, and subscribeListener installs a FocusChangeListener that forwards each later
 * change. When the listener is disposed it is removed from the view. A view holds one focus
 * listener at a time, so a new subscription replaces the previous one.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;

import disposable.ListenerDisposable;

import observable.ValueObservable;

import reactive.Subscriber;

public final class TextFocusObservable extends ValueObservable {
    public final EditText editText;

    @Override // observable.ValueObservable
    public final Object getInitialValue() {
        return Boolean.valueOf(this.editText.hasFocus());
    }

    public TextFocusObservable(EditText editText) {
        this.editText = editText;
    }

    @Override // observable.ValueObservable
    public final void subscribeListener(Subscriber subscriber) {
        EditText editText = this.editText;
        FocusChangeListener onFocusChangeListener = new FocusChangeListener(editText, subscriber);
        // The subscriber receives its disposable before the listener is attached, so it can cancel
        // before the first change.
        subscriber.onSubscribe(onFocusChangeListener);
        editText.setOnFocusChangeListener(onFocusChangeListener);
    }

    public static final class FocusChangeListener extends ListenerDisposable implements View.OnFocusChangeListener {
        public final View view;
        public final Subscriber<? super Boolean> observer;

        public FocusChangeListener(EditText editText, Subscriber subscriber) {
            this.view = editText;
            this.observer = subscriber;
        }

        @Override // disposable.ListenerDisposable
        public final void onDispose() {
            this.view.setOnFocusChangeListener(null);
        }

        @Override // android.view.View.OnFocusChangeListener
        public final void onFocusChange(View view, boolean z) {
            // Focus changes that arrive after dispose are dropped.
            if (!this.disposed.get()) {
                this.observer.onNext(Boolean.valueOf(z));
            }
        }
    }
}
