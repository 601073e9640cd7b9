/*
 * Turns item clicks in an AutoCompleteTextView's dropdown into an RxJava stream of
 * AdapterItemClickEvent values. Each subscription creates an ItemClickListener that serves both as
 * the subscriber's Disposable and as the view's click listener. Disposing it detaches the listener
 * from the view.
 */
package app.rxbinding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.jakewharton.rxbinding2.internal.Preconditions;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.Observer;
import io.reactivex.Observable;

public final class AutoCompleteItemClickObservable extends Observable<AdapterItemClickEvent> {
    public final AutoCompleteTextView view;

    public AutoCompleteItemClickObservable(AutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public final void subscribeActual(Observer<? super AdapterItemClickEvent> s) {
        // An observer rejected by Preconditions.checkMainThread gets no listener.
        if (!Preconditions.checkMainThread(s)) {
            return;
        }
        ItemClickListener listener = new ItemClickListener(view, s);
        // onSubscribe runs before the listener is installed, so a subscriber can dispose without
        // ever seeing a click. The view holds a single item click listener, so a newer
        // subscription replaces an older one's.
        s.onSubscribe(listener);
        view.setOnItemClickListener(listener);
    }

    public static final class ItemClickListener extends MainThreadDisposable
            implements android.widget.AdapterView.OnItemClickListener {
        public final AutoCompleteTextView view;
        public final Observer<? super AdapterItemClickEvent> observer;

        public ItemClickListener(AutoCompleteTextView view, Observer<? super AdapterItemClickEvent> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public final void onDispose() {
            // MainThreadDisposable calls this once, on the main thread, when the subscription is
            // disposed.
            view.setOnItemClickListener(null);
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks arriving after dispose are dropped.
            if (!isDisposed()) {
                observer.onNext(new AutoValue_AdapterItemClickEvent(parent, view, position, id));
            }
        }
    }
}
