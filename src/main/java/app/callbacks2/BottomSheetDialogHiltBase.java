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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$InternalFactoryFactory;

import java.util.Objects;

/** @noinspection all*/
public abstract class BottomSheetDialogHiltBase extends BottomSheetDialogFragment
		implements ng.c {

	public kg.h_2 contextWrapper;

	public boolean hasBaseContext;

	/**
	 * Volatile so the unlocked null check in d() sees a fully built manager once another thread
	 * has published it.
	 */
	public volatile kg.e componentManager;

	public final Object componentLock = new Object();

	public boolean injectionDone = false;

	public BottomSheetDialogHiltBase(@LayoutRes int contentLayoutId) {
		super(contentLayoutId);
	}

	public BottomSheetDialogHiltBase() {}

	@Override
	public final Object b() {
		return d().b();
	}

	@Override
	public final kg.e d() {
		// Double-checked locking. The second check under componentLock keeps two threads from each
		// creating a manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new kg.e(this);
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
		// Both onAttach overloads run this block. The flag limits it to the first attach.
		if (!injectionDone) {
			injectionDone = true;
			BottomSheetDialogComponent component = (BottomSheetDialogComponent) b();
			DisposingFragment dialog = (DisposingFragment) this;
		}
	}

	/**
	 * Makes the inflater use a context wrapper bound to this fragment.
	 */
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(new kg.h_2(inflater, this));
	}

	@Override
	public final Context getContext() {
		// Returns null only while the fragment has no context and hasBaseContext is false.
		if (super.getContext() == null && !hasBaseContext) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			// Set once, from the first context seen. Later calls keep both values.
			contextWrapper = new kg.h_2(super.getContext(), this);
			hasBaseContext = gg.a_2.a(super.getContext());
		}
	}

	@MainThread
	@CallSuper
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Read before ensureContextWrapper so the check sees the wrapper from an earlier attach.
		kg.h_2 wrappedContext = contextWrapper;
		b1.c.c(
				wrappedContext == null || kg.e.e(wrappedContext) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		ensureContextWrapper();
		if (!injectionDone) {
			injectionDone = true;
			BottomSheetDialogComponent component = (BottomSheetDialogComponent) b();
			DisposingFragment dialog = (DisposingFragment) this;
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
		DefaultViewModelFactories$InternalFactoryFactory factoryFactory = ((jg.b_2) bn.m1_2.c(jg.b_2.class, this)).a();
		// Objects.requireNonNull throws NullPointerException if the superclass returns no factory.
		return new jg.c(
				factoryFactory.a, Objects.requireNonNull(superFactory), factoryFactory.b);
	}

}
