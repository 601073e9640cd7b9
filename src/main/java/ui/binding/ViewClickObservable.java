/*
 * Emits ClickEvent.INSTANCE for each click on a view. On subscription, after the main-thread check
 * passes, a ClickListener is given to the subscriber as its disposable and set as the view's click
 * listener. Disposing clears the view's click listener. Each subscription replaces whatever click
 * listener the view already had.
 */
package ui.binding;

import android.view.View;

import disposable.ListenerDisposable;

import app.functional.ClickEvent;
import app.functional.ObserverChecks;

import reactive.Flowable;
import reactive.Subscriber;

public final class ViewClickObservable extends Flowable<Object> {
    public final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override // reactive.Flowable
    public final void q(Subscriber<? super Object> observer) {
        // When the check returns false, nothing is attached to the view.
        if (ObserverChecks.checkMainThread(observer)) {
            View view = this.view;
            ClickListener onClickListener = new ClickListener(view, observer);
            observer.onSubscribe(onClickListener);
            view.setOnClickListener(onClickListener);
        }
    }

    public static final class ClickListener extends ListenerDisposable implements View.OnClickListener {
        public final View view;
        public final Subscriber<? super Object> observer;

        public ClickListener(View view, Subscriber<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override // disposable.ListenerDisposable
        public final void onDispose() {
            this.view.setOnClickListener(null);
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Clicks that arrive after dispose are not forwarded.
            if (!this.disposed.get()) {
                this.observer.onNext(ClickEvent.INSTANCE);
            }
        }
    }
}
