package app.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Clears the binding when the view's lifecycle ends.
 */
internal class ViewLifecycleObserver(
    private val delegate: ViewBindingDelegate2<ViewBinding>
) : DefaultLifecycleObserver {

    // Drops the cached binding once the view is destroyed
    override fun onDestroy(owner: LifecycleOwner) {
        // Nulling the reference stops the binding from holding on to the destroyed view.
        delegate.binding = null
    }
}
