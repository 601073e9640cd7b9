/*
 * Tests two observables that turn Android view listeners into RxJava streams, under Robolectric so
 * real widgets run on the JVM. One shows that the checked-change stream emits the current state on
 * subscribe, then each change, and nothing after disposal. The other fires the installed
 * item-click listener and checks the event's fields and that disposal removes the listener.
 */
package app.rxbinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxBindingObservablesTest {

    @Test
    public void emitsCurrentStateThenChangesUntilDisposed() {
        CheckBox box = new CheckBox(ApplicationProvider.<Application>getApplicationContext());
        box.setChecked(true);
        // test() subscribes at once, so the starting value true is the first emission.
        TestObserver<Object> observer = new CheckedChangeObservable(box).test();
        box.setChecked(false);
        box.setChecked(true);
        observer.dispose();
        // After disposal the listener is gone, so this change reaches nobody.
        box.setChecked(false);
        observer.assertValues(true, false, true);
    }

    @Test
    public void itemClickCarriesPositionAndIdAndDisposalRemovesTheListener() {
        Application app = ApplicationProvider.getApplicationContext();
        AutoCompleteTextView view = new AutoCompleteTextView(app);
        ListView list = new ListView(app);
        TestObserver<AdapterItemClickEvent> observer = new AutoCompleteItemClickObservable(view).test();
        // Calling the installed listener directly emits one event without an adapter or a real
        // tap.
        view.getOnItemClickListener().onItemClick(list, view, 1, 7L);
        AdapterItemClickEvent event = observer.values().get(0);
        assertEquals(1, event.position());
        assertEquals(7L, event.id());
        assertSame(list, event.adapterView());
        // Events compare by all four values, so one built from the same list, view, position and
        // id equals the emitted one.
        assertEquals(new AutoValue_AdapterItemClickEvent(list, view, 1, 7L), event);
        observer.dispose();
        assertNull(view.getOnItemClickListener());
    }
}
