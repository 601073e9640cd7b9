package app.rxbinding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import app.functional.ObserverChecks;
import app.listener.DisposableListener;
import app.reactive.EventObserver;
import app.reactive.EventSource;

public final class AutoCompleteItemClickObservable extends EventSource<AdapterItemClickEvent> {
    public final AutoCompleteTextView view;

    public AutoCompleteItemClickObservable(AutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public final void subscribeObserver(EventObserver<? super AdapterItemClickEvent> s) {
        // An observer rejected by ObserverChecks gets no listener.
        if (!ObserverChecks.canSubscribe(s)) {
            return;
        }
        ItemClickListener listener = new ItemClickListener(view, s);
        // onSubscribe runs before the listener is installed, so the observer holds its disposable
        // before any click arrives.
        s.onSubscribe(listener);
        // This replaces any earlier item click listener, so only the newest subscription receives
        // clicks.
        view.setOnItemClickListener(listener);
    }

    public static final class ItemClickListener extends DisposableListener
            implements android.widget.AdapterView.OnItemClickListener {
        public final AutoCompleteTextView view;
        public final EventObserver<? super AdapterItemClickEvent> observer;

        public ItemClickListener(AutoCompleteTextView view, EventObserver<? super AdapterItemClickEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public final void onDispose() {
            // Clears whatever listener is set now, even one installed by a later subscription.
            view.setOnItemClickListener(null);
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks that arrive after disposal are dropped.
            if (!disposed.get()) {
                observer.onNext(new AutoValue_AdapterItemClickEvent(parent, view, position, id));
            }
        }
    }
}
