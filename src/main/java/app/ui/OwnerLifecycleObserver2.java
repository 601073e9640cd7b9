/*
 * LiveData observer of lifecycle owners. For each non-null owner it receives, it attaches a new
 * ViewLifecycleObserver bound to the holder; a null owner is ignored.
 */
package app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class OwnerLifecycleObserver2 implements Observer {
    public final ViewBindingDelegate2 holder;

    public OwnerLifecycleObserver2(ViewBindingDelegate2 viewBindingDelegate2) {
        this.holder = viewBindingDelegate2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
        if (lifecycleOwner == null) {
            return;
        }
        // A separate observer is added for every owner emitted, each one tied to the same holder.
        lifecycleOwner.getLifecycle().addObserver(new ViewLifecycleObserver(this.holder));
    }
}
