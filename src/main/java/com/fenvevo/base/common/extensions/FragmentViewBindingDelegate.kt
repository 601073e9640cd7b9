package com.fenvevo.base.common.extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Helper class to be used as a prop delegate for fragments.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val viewBindingFactory: (View) -> T
) {

    private var viewBinding: T? = null

    private val lifecycleObserver = BindingLifecycleObserver()

    /**
     * Function to be used to obtain the ViewBinding class through prop delegation.
     * The fragment should be a prop delegate (by viewBinding(Example.bind)) in order to have
     * a lifecycleOwner.
     */
    @MainThread
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Created lazily on first access. requireView throws if read before the view exists or
        // after it is gone.
        if (viewBinding == null) {
            val view = thisRef.requireView()
            // Registered on the view lifecycle, not the fragment's, so it clears when only the
            // view is destroyed.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            viewBinding = viewBindingFactory.invoke(view)
            return viewBinding!!
        }
        return viewBinding!!
    }

    /**
     * Lifecycle observer is used to remove the binding reference when
     * the lifecycleOwner is destroyed in order to avoid leaks.
     */
    inner class BindingLifecycleObserver : DefaultLifecycleObserver {
        private val mainHandler = Handler(Looper.getMainLooper())

        @MainThread
        override fun onDestroy(owner: LifecycleOwner) {
            // Removed so a later view lifecycle never calls this observer twice.
            owner.lifecycle.removeObserver(this)
            // Posted so the binding stays usable inside onDestroyView, which runs after this
            // callback.
            mainHandler.post { viewBinding = null }
        }
    }
}
