/*
 * Base fragment that supplies a dependency-injection component and a wrapped context to its
 * subclasses. On attach it wraps the host context in a FragmentContextWrapper, then runs
 * injectOnce, which sets a flag so later attaches skip it. getContext and the layout inflater both
 * hand out wrapped contexts, and the view-model factory is routed through Hilt's default fragment
 * factories. The component holder is created lazily under a lock on first request, and get2
 * delegates to it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Objects;

import app.util.callbacks.NestedSupplier;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import di.hilt.FragmentComponentManager;
import di.hilt.FragmentContextWrapper;

public abstract class InjectableFragment
extends Fragment
implements NestedSupplier {
    /**
     * volatile is needed for the double-checked locking in getInnerSupplier(), so another thread never sees a
     * half-built holder.
     */
    public volatile FragmentComponentManager componentHolder;
    /**
     * Monitor used only while creating componentHolder.
     */
    public final Object componentLock = new Object();
    /**
     * Created on the first attach or the first getContext call that reaches initComponentContext,
     * then kept, so it stays bound to the first host context.
     */
    public FragmentContextWrapper componentManager;
    /**
     * Result of the FragmentGetContextFix flag check; when true, getContext goes on to return the
     * wrapper even when the base context is null.
     */
    public boolean contextInjected;
    /**
     * Set before the component is fetched, so a second onAttach does not inject again.
     */
    public boolean injected = false;

    public InjectableFragment() {
    }

    public InjectableFragment(int layoutId) {
        super(layoutId);
    }

    public final void initComponentContext() {
        // Built only once; later calls keep the first wrapper and the flag value read alongside
        // it.
        if (this.componentManager == null) {
            Context context = super.getContext();
            FragmentContextWrapper fragmentContextWrapper = new FragmentContextWrapper(context, this);
            this.componentManager = fragmentContextWrapper;
            boolean injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            this.contextInjected = injectedContext;
        }
    }

    @Override
    public final Object get2() {
        return this.getInnerSupplier().get2();
    }

    @Override
    public final FragmentComponentManager getInnerSupplier() {
        Object lock;
        // Double-checked locking: the unsynchronized read skips the lock once the holder exists,
        // and the second read inside the lock stops two threads that both saw null from creating
        // two holders.
        if (this.componentHolder == null) {
            lock = this.componentLock;
            synchronized (lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder;
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach when the fix flag is off, there is no base context, and
        // null is returned instead of a wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initComponentContext();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // requireNonNull throws if the base factory is null rather than passing null into Hilt's
        // factory wrapper.
        return DefaultViewModelFactories.getFragmentFactory(this, Objects.requireNonNull(defaultFactory));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager;
        // A fragment reattached to a different activity would still hold a wrapper around the old
        // one; this check fails fast in that case.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.injectOnce();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapper makes views inflated by this fragment see the
        // wrapped context instead of the plain host context.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            UiCallbacks2 component = (UiCallbacks2) this.generatedComponent();
            InjectableFragment fragment = this;
        }
    }
}
