/*
 * Base fragment that wires a screen into Hilt. It lazily creates a component manager and serves
 * generated components through it. It wraps the attach context and the layout inflater in a
 * FragmentContextWrapper. It injects once on the first attach. Both onAttach overloads follow the
 * same order: create the context wrapper, then inject. The overload that takes an Activity also
 * checks that a retained fragment is not re-attached to a different activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment;

import app.util.callbacks.NestedSupplier;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import di.hilt.FragmentComponentManager;
import di.hilt.FragmentContextWrapper;

import java.util.Objects;

public abstract class HiltBaseFragment extends BaseScreenFragment implements NestedSupplier {

    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object get2() {
        return getInnerSupplier().get2();
    }

    @Override
    public final FragmentComponentManager getInnerSupplier() {
        // Double-checked locking: the unlocked read is the fast path, and the second check under
        // componentLock ensures only one manager is created. The field is volatile, so other
        // threads see a fully built instance.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory so view models can be injected;
        // requireNonNull fails early if the superclass returns null.
        return DefaultViewModelFactories.getFragmentFactory(this, Objects.requireNonNull(super.getDefaultViewModelProviderFactory()));
    }

    public FragmentContextWrapper componentManager2;
    public boolean needsContextFix;
    public boolean injected11 = false;

    @Override
    public final void injectOnce() {
        // The flag makes repeated attaches inject only once.
        if (!this.injected11) {
            this.injected11 = true;
            UiCallbacks component = (UiCallbacks) generatedComponent();
            DocumentsFragment fragment = (DocumentsFragment) this;
        }
    }

    public final void initializeComponentContext() {
        // The wrapper and the flag are set together once; later calls keep the first wrapper even
        // if the base context changes.
        if (this.componentManager2 == null) {
            this.componentManager2 = new FragmentContextWrapper(super.getContext(), this);
            this.needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A detached fragment returns null unless the flag is true; in that case the existing
        // wrapper is still returned after detach.
        if (super.getContext() == null && !this.needsContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager2;
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context contextWrapper = this.componentManager2;
        boolean z = true;
        // The check passes when no wrapper exists yet or its unwrapped context is this activity; a
        // different activity fails the precondition.
        if (contextWrapper != null && FragmentComponentManager.unwrapContext(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the Hilt wrapper as their context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
