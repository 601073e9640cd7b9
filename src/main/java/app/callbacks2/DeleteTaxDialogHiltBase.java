/*
 * Abstract base for DeleteTaxDialog that adds a fragment-bound context wrapper and a run-once
 * injection step to ConfirmDialog. Both onAttach overloads build the wrapper after the superclass
 * attaches and then call inject, which does its work only on the first call. getContext and
 * onGetLayoutInflater return fragment-bound wrappers in place of the raw host context.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.torvifen.cassanova.lite.ui.dialog.DeleteTaxDialog;

/** @noinspection all*/
public abstract class DeleteTaxDialogHiltBase extends ConfirmDialog {

	public di.hilt.FragmentContextWrapper contextWrapper;

	public boolean hasBaseContext;

	/**
	 * Guards inject so repeated attaches do not repeat the component lookup.
	 */
	public boolean injectionDone = false;

	@Override
	public final void inject() {
		// The casts fail with ClassCastException if the component or this instance has another
		// type.
		if (!injectionDone) {
			injectionDone = true;
			DeleteTaxDialogComponent vmf = ((DeleteTaxDialogComponent) generatedComponent());
			DeleteTaxDialog dialog = (DeleteTaxDialog) this;
		}
	}

	@CallSuper
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// After super.onAttach, so super.getContext() already refers to the new host when the
		// wrapper is made.
		ensureContextWrapper();
		inject();
	}

	/**
	 * Makes the inflater use a context wrapper bound to this fragment.
	 */
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(new di.hilt.FragmentContextWrapper(inflater, this));
	}

	@Override
	public final Context getContext() {
		// Null only while the base context is missing and the Hilt flag was not recorded as set.
		if (super.getContext() == null && !hasBaseContext) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = new di.hilt.FragmentContextWrapper(super.getContext(), this);
			// Read once, together with the first wrapper.
			hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@MainThread
	@CallSuper
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		di.hilt.FragmentContextWrapper wrappedContext = contextWrapper;
		// Rejects a later attach whose activity differs from the one the existing wrapper holds.
		dagger.hilt.internal.Preconditions.checkState(
				wrappedContext == null || di.hilt.FragmentComponentManager.unwrapContext(wrappedContext) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		ensureContextWrapper();
		inject();
	}
}
