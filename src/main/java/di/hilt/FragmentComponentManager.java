/*
 * Lazily creates a fragment-scoped Host component from the component of the activity hosting the
 * fragment, and caches it for get2. createComponent requires the fragment to be attached and its
 * host to be a Hilt generated component manager. It then resolves FragmentEntryPoint on the host
 * to reach the activity's component. The static unwrapContext helper peels ContextWrapper layers
 * but stops at an Activity, even though Activity is itself a wrapper.
 */
package di.hilt;

import app.di.ActivityComponent;
import app.di.ClassLookup;
import app.di.Host;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.Preconditions;

import app.util.callbacks.Supplier2;

public final class FragmentComponentManager implements Supplier2<Object> {

    /**
     * Entry point resolved on the host activity; the value of its ClassLookup is cast to the
     * activity's component.
     */
    public interface FragmentEntryPoint {
        ClassLookup fragmentComponent();
    }

    // Strips context wrappers until an Activity or a non-wrapper context is reached.
    public static final Context unwrapContext(final Context context) {
        Context context3 = context;
        // Example: a FragmentContextWrapper around an Activity yields that Activity, while
        // wrappers around a non-Activity context unwind to the innermost base context.
        while ((context3 instanceof ContextWrapper) && !(context3 instanceof Activity)) {
            context3 = ((ContextWrapper) context3).getBaseContext();
        }
        return context3;
    }

    public final Fragment fragment;
    public final Object lock = new Object();
    public volatile Host component;

    public FragmentComponentManager(Fragment fragment2) {
        this.fragment = fragment2;
    }

    public final Host createComponent() {
        Fragment fragment2 = this.fragment;
        // getHost() is null before attach and after detach, so calling get2 in those windows
        // throws instead of building a component.
        if (fragment2.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        // checkState throws IllegalStateException, with the host's class filled into %s, when the
        // host is not a Hilt generated component manager.
        Preconditions.checkState(fragment2.getHost() instanceof dagger.hilt.internal.GeneratedComponentManager, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", fragment2.getHost().getClass());
        FragmentEntryPoint entryPoint = EntryPoints.get(fragment2.getHost(), FragmentEntryPoint.class);
        ClassLookup classLookup = entryPoint.fragmentComponent();

        // The lookup's value must be an ActivityComponent, or the cast throws ClassCastException.
        ActivityComponent activityComponent = (ActivityComponent) classLookup.getValue();
        return new Host(activityComponent);
    }

    @Override
    public final Object get2() {
        // Double-checked locking: the volatile field is read without the lock once set, and the
        // recheck inside the lock keeps concurrent first calls from creating two Hosts.
        if (this.component == null) {
            Object obj = this.lock;
            synchronized (obj) {
                if (this.component == null) {
                    Host createComponent = this.createComponent();
                    this.component = createComponent;
                }
            }
        }
        return this.component;
    }
}
