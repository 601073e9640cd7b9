/*
 * Abstract bottom-sheet dialog fragment base that wires a Hilt-style fragment component and
 * context into the fragment lifecycle. Either onAttach overload builds one fragment-bound context
 * wrapper and then runs a one-time step guarded by injectionDone. getContext and
 * onGetLayoutInflater hand out fragment-bound wrappers, so views and lookups see the fragment's
 * context. The component manager is built lazily under a lock on the first get2 or
 * getInnerSupplier call, and the default ViewModel factory is routed through Hilt's fragment
 * factory.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.callbacks.NestedSupplier;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import di.hilt.FragmentComponentManager;

import java.util.Objects;

/** @noinspection all*/
public abstract class BottomSheetDialogHiltBase extends BottomSheetDialogFragment
		implements NestedSupplier {

	public di.hilt.FragmentContextWrapper contextWrapper;

	/**
	 * Recorded from the Hilt flag when the wrapper is first built; when true, getContext keeps
	 * returning the wrapper even after the base context is gone.
	 */
	public boolean hasBaseContext;

	/**
	 * Volatile so the double-checked creation in getInnerSupplier publishes a fully built manager
	 * to other threads.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injectionDone = false;

	public BottomSheetDialogHiltBase(@LayoutRes int contentLayoutId) {
		super(contentLayoutId);
	}

	public BottomSheetDialogHiltBase() {}

	@Override
	public final Object get2() {
		return getInnerSupplier().get2();
	}

	@Override
	public final FragmentComponentManager getInnerSupplier() {
		// The unlocked read skips the lock once the manager exists; the second check under
		// componentLock stops two threads that both saw null from building two managers.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager;
	}

	@CallSuper
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		// The flag limits the cast step to one run per instance, even if both onAttach overloads
		// are called.
		if (!injectionDone) {
			injectionDone = true;
			BottomSheetDialogComponent component = (BottomSheetDialogComponent) generatedComponent();
			DisposingFragment dialog = (DisposingFragment) this;
		}
	}

	/**
	 * Makes the inflater use a context wrapper bound to this fragment.
	 */
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// A new wrapper is built on every call, separate from the contextWrapper field.
		return inflater.cloneInContext(new di.hilt.FragmentContextWrapper(inflater, this));
	}

	@Override
	public final Context getContext() {
		// Returns null only while there is no base context and the flag was not recorded as set.
		if (super.getContext() == null && !hasBaseContext) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = new di.hilt.FragmentContextWrapper(super.getContext(), this);
			hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@MainThread
	@CallSuper
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		di.hilt.FragmentContextWrapper wrappedContext = contextWrapper;
		// Fails if a wrapper from an earlier attach unwraps to a different activity than the one
		// now attaching.
		dagger.hilt.internal.Preconditions.checkState(
				wrappedContext == null || di.hilt.FragmentComponentManager.unwrapContext(wrappedContext) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		ensureContextWrapper();
		if (!injectionDone) {
			injectionDone = true;
			BottomSheetDialogComponent component = (BottomSheetDialogComponent) generatedComponent();
			DisposingFragment dialog = (DisposingFragment) this;
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
		// requireNonNull fails fast if the superclass returns no factory, instead of handing null
		// to Hilt's wrapper.
		return DefaultViewModelFactories.getFragmentFactory(this, Objects.requireNonNull(superFactory));
	}

}
