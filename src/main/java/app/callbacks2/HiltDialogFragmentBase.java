package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Objects;

import app.util.callbacks.NestedSupplier;
import dagger.hilt.android.flags.FragmentGetContextFix;
import di.hilt.FragmentComponentManager;
import di.hilt.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

/**
 * Base for dialog fragments that build their own component and hand out a wrapped context. All
 * state below belongs to one fragment instance.
 */
public abstract class HiltDialogFragmentBase extends DialogFragment implements NestedSupplier {
    public final Object componentLock = new Object();

    /**
     * Volatile, so the unlocked read in getInnerSupplier never sees a half-built manager.
     */
    public volatile FragmentComponentManager cachedComponentManager;

    @Override
    public final Object get2() {
        return getInnerSupplier().get2();
    }

    /**
     * Returns the component manager, creating it on first use.
     *
     * @return the component manager
     */
    @Override
    public final FragmentComponentManager getInnerSupplier() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so two racing threads still create only one
                // manager.
                if (cachedComponentManager == null) {
                    cachedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return cachedComponentManager;
    }

    /* Context handling boilerplate */
    public FragmentContextWrapper componentContext;
    public boolean hiltContextAware;

    /**
     * Creates the fragment.
     */
    public HiltDialogFragmentBase() {
    }

    /**
     * Creates the fragment with a layout.
     *
     * @param contentLayoutId the layout id
     */
    public HiltDialogFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Attaching again to a different activity is not supported.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // componentContext is never cleared, so a second attach would keep the first wrapper. This
        // check fails when the new activity differs from the first one.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // Must run after the check, which relies on componentContext still being null on a first
        // attach.
        initComponentContext();
        inject();
    }

    /**
     * Other single attach callback.
     *
     * @param context Context
     */
    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    /**
     * Creates the context wrapper on first use.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext to avoid this class's getContext, which calls back into this
            // method.
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            hiltContextAware = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Casts the generated component once; nothing is injected.
     */
    public void inject() {
        // Both attach callbacks may run for one attach. This flag keeps the casts to a single run.
        if (!injected) {
            injected = true;
            final CameraDialogComponent component = (CameraDialogComponent) generatedComponent();
            final BaseDialogFragment fragment = ((BaseDialogFragment) this);
            component.getClass();
        }
    }

    public boolean injected = false;

    /**
     * Returns the layout inflater cloned with the fragment's context wrapper.
     *
     * @param savedInstanceState The saved instance state Bundle.
     * @return The layout inflater with the context wrapper.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lf = super.onGetLayoutInflater(savedInstanceState);

        // Builds a fresh wrapper per call, so inflated views get this fragment's wrapper instead
        // of the host context.
        return lf.cloneInContext(new FragmentContextWrapper(lf, this));
    }

    /**
     * Returns the wrapped context, or null when there is none.
     *
     * @return the wrapped context.
     */
    @Override
    public Context getContext() {
        // hiltContextAware is set only together with the wrapper. When it is true, the wrapper is
        // returned even after detach.
        if (super.getContext() == null && !hiltContextAware) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    /**
     * Wraps the default view model factory in a Hilt view model factory.
     *
     * @return the wrapping factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        // requireNonNull throws if the default factory is null. The entry point is looked up again
        // on every call.
        return DefaultViewModelFactories.getFragmentFactory(this, Objects.requireNonNull(superFactory));
    }
}
