/*
 * Turns long clicks on a Button into a stream of ClickEvent.INSTANCE items. On subscription, after
 * the main-thread check passes, a LongClickListener is given to the subscriber as its disposable
 * and then set on the button. On each long click the callable decides whether the event is emitted
 * and consumed. Disposing removes the listener from the button.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import disposable.ListenerDisposable;

import app.functional.ClickEvent;
import app.functional.ObserverChecks;

import reactive.Flowable;
import reactive.Subscriber;

import java.util.concurrent.Callable;

public final class LongClickObservable extends Flowable<Object> {
    public final Button button;
    public final Callable<Boolean> callable;

    public LongClickObservable(Button button, Callable callable) {
        this.button = button;
        this.callable = callable;
    }

    @Override // reactive.Flowable
    public final void q(Subscriber<? super Object> observer) {
        // When the check returns false, no listener is attached.
        if (ObserverChecks.checkMainThread(observer)) {
            Callable<Boolean> callable = this.callable;
            Button button = this.button;
            LongClickListener onLongClickListener = new LongClickListener(button, callable, observer);
            // onSubscribe runs before the listener is installed, so the subscriber can dispose
            // before any event arrives.
            observer.onSubscribe(onLongClickListener);
            button.setOnLongClickListener(onLongClickListener);
        }
    }

    public static final class LongClickListener extends ListenerDisposable implements View.OnLongClickListener {
        public final Callable<Boolean> callable;
        public final View view;
        public final Subscriber<? super Object> observer;

        public LongClickListener(Button button, Callable callable, Subscriber subscriber) {
            this.view = button;
            this.observer = subscriber;
            this.callable = callable;
        }

        @Override // disposable.ListenerDisposable
        public final void onDispose() {
            this.view.setOnLongClickListener(null);
        }

        @Override // android.view.View.OnLongClickListener
        public final boolean onLongClick(View view) {
            Subscriber<? super Object> subscriber = this.observer;
            // Once disposed, the listener returns false and leaves the long click unhandled.
            if (this.disposed.get()) {
                return false;
            }
            try {
                Callable<Boolean> callable = this.callable;
                // A false result neither emits nor consumes the event, so the view's own
                // long-click handling still applies.
                if (!callable.call().booleanValue()) {
                    return false;
                }
                subscriber.onNext(ClickEvent.INSTANCE);
                return true;
            } catch (Exception e) {
                subscriber.onError(e);
                dispose();
                return false;
            }
        }
    }
}
