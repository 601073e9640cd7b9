package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.torvifen.cassanova.lite.ui.dialog.DeleteDepartmentDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import di.hilt.FragmentComponentManager;
import di.hilt.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

/**
 * Keeps its own numbered context fields. getContext returns componentContext7, not a wrapper from
 * the superclass.
 */
public abstract class HiltDeleteDepartmentDialogBase extends ConfirmDialog {
    /* Context handling boilerplate */
    public FragmentContextWrapper componentContext7;
    public boolean hiltContextAware7;

    /**
     * Other single attach callback.
     *
     * @param context Context
     */
    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext7();
        inject();
    }

    /**
     * Creates the context wrapper on first use.
     */
    public final void initComponentContext7() {
        if (componentContext7 == null) {
            // Uses super.getContext to avoid this class's getContext, which calls back into this
            // method.
            componentContext7 = new FragmentContextWrapper(super.getContext(), this);
            hiltContextAware7 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

        // componentContext7 is never cleared, so a reattach to a different activity would keep a
        // stale wrapper. The check fails instead.
        Preconditions.checkState(
                componentContext7 == null
                        || FragmentComponentManager.unwrapContext(componentContext7) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // Must follow the check, which needs componentContext7 still null on the first attach.
        initComponentContext7();
        inject();
    }

    /**
     * Casts the generated component once; nothing is injected.
     */
    @Override
    public final void inject() {
        // Because it is overriding and final, this body answers every inject call on the object.
        // injected7 limits it to one run.
        if (!injected7) {
            injected7 = true;
            // The casts throw ClassCastException if the component or this fragment has another
            // type.
            final DeleteDepartmentDialogComponent component = (DeleteDepartmentDialogComponent) generatedComponent();
            final DeleteDepartmentDialog fragment = ((DeleteDepartmentDialog) this);
            component.getClass();
        }
    }

    public boolean injected7 = false;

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
        // When hiltContextAware7 is true, the wrapper exists and is returned even after detach.
        if (super.getContext() == null && !hiltContextAware7) {
            return null;
        }
        initComponentContext7();
        return componentContext7;
    }
}
