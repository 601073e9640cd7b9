/*
 * Observes a stream of lifecycle owners and, for each non-null one, attaches a new
 * ViewBindingDelegateLifecycleObserver wrapping the shared delegate to that owner's lifecycle.
 */
package app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class OwnerLifecycleObserver
implements Observer {
    public final ViewBindingDelegate delegate;

    public OwnerLifecycleObserver(ViewBindingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object object) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner)object;
        if (lifecycleOwner == null) {
            return;
        }
        // A fresh observer is made for each owner, so every emitted owner gets its own
        // registration.
        lifecycleOwner.getLifecycle().addObserver(new ViewBindingDelegateLifecycleObserver(this.delegate));
    }
}
