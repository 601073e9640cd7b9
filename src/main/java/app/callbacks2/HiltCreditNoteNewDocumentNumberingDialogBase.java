package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.torvifen.cassanova.lite.ui.dialog.CreditNoteNewDocumentNumberingDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import di.hilt.FragmentComponentManager;
import di.hilt.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

/**
 * Keeps its own numbered context fields. getContext returns componentContext3, not a wrapper from
 * the superclass.
 */
public abstract class HiltCreditNoteNewDocumentNumberingDialogBase extends BaseDocumentNumberingDialog {
    /* Context handling boilerplate */
    public FragmentContextWrapper componentContext3;
    public boolean hiltContextAware3;

    /**
     * Other single attach callback.
     *
     * @param context Context
     */
    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext3();
        inject();
    }

    /**
     * Creates the context wrapper on first use.
     */
    public final void initComponentContext3() {
        if (componentContext3 == null) {
            // Uses super.getContext to avoid this class's getContext, which calls back into this
            // method.
            componentContext3 = new FragmentContextWrapper(super.getContext(), this);
            hiltContextAware3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

        // componentContext3 is never cleared, so a reattach to a different activity would keep a
        // stale wrapper. The check fails instead.
        Preconditions.checkState(
                componentContext3 == null
                        || FragmentComponentManager.unwrapContext(componentContext3) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        // Must follow the check, which needs componentContext3 still null on the first attach.
        initComponentContext3();
        inject();
    }

    /**
     * Casts the generated component once; nothing is injected.
     */
    @Override
    public final void inject() {
        // Because it is overriding and final, this body answers every inject call on the object.
        // injected3 limits it to one run.
        if (!injected3) {
            injected3 = true;
            // The casts throw ClassCastException if the component or this fragment has another
            // type.
            final CreditNoteNewDocumentNumberingDialogComponent component = (CreditNoteNewDocumentNumberingDialogComponent) generatedComponent();
            final CreditNoteNewDocumentNumberingDialog fragment = ((CreditNoteNewDocumentNumberingDialog) this);
            component.getClass();
        }
    }

    public boolean injected3 = false;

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
        // When hiltContextAware3 is true, the wrapper exists and is returned even after detach.
        if (super.getContext() == null && !hiltContextAware3) {
            return null;
        }
        initComponentContext3();
        return componentContext3;
    }
}
