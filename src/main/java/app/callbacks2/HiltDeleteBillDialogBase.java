package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.torvifen.cassanova.lite.ui.dialog.DeleteBillDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import di.hilt.FragmentComponentManager;
import di.hilt.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

/**
 * Keeps its own numbered context fields. getContext returns componentContext5, not a wrapper from
 * the superclass.
 */
public abstract class HiltDeleteBillDialogBase extends ConfirmDialog {
    /* Context handling boilerplate */
    public FragmentContextWrapper componentContext5;
    public boolean hiltContextAware5;

    /**
     * Other single attach callback.
     *
     * @param context Context
     */
    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext5();
        inject();
    }

    /**
     * Creates the context wrapper on first use.
     */
    public final void initComponentContext5() {
        if (componentContext5 == null) {
            // Uses super.getContext to avoid this class's getContext, which calls back into this
            // method.
            componentContext5 = new FragmentContextWrapper(super.getContext(), this);
            hiltContextAware5 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Attaching again to a different activity is not supported.
     */
    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // componentContext5 is never cleared, so a reattach to another activity would keep a stale
        // wrapper. The check fails instead.
        Preconditions.checkState(
                componentContext5 == null
                        || FragmentComponentManager.unwrapContext(componentContext5) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // Must follow the check, which needs componentContext5 still null on the first attach.
        initComponentContext5();
        inject();
    }

    /**
     * Casts the generated component once; nothing is injected.
     */
    @Override
    public final void inject() {
        // Because it is overriding and final, this body answers every inject call on the object.
        // injected5 limits it to one run.
        if (!injected5) {
            injected5 = true;
            // The casts throw ClassCastException if the component or this fragment has another
            // type.
            final DeleteBillDialogComponent component = (DeleteBillDialogComponent) generatedComponent();
            final DeleteBillDialog fragment = ((DeleteBillDialog) this);
            component.getClass();
        }
    }

    public boolean injected5 = false;

    /**
     * Returns the layout inflater cloned with the fragment's context wrapper.
     *
     * @param savedInstanceState The saved instance state Bundle.
     * @return The layout inflater with the context wrapper.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater lf = super.onGetLayoutInflater(savedInstanceState);

        return lf.cloneInContext(new FragmentContextWrapper(lf, this));
    }

    /**
     * Returns the wrapped context, or null when there is none.
     *
     * @return the wrapped context.
     */
    @Override
    public final Context getContext() {
        // When hiltContextAware5 is true, the wrapper exists and is returned even after detach.
        if (super.getContext() == null && !hiltContextAware5) {
            return null;
        }
        initComponentContext5();
        return componentContext5;
    }
}
