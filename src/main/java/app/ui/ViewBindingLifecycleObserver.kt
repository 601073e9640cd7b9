/*
 * Ties an OwnerLifecycleObserver2 to the fragment's view-lifecycle-owner LiveData for the span
 * between the owning lifecycle's create and destroy events.
 */
package app.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ViewBindingLifecycleObserver(
    private val binding: ViewBindingDelegate2<ViewBinding>
) : DefaultLifecycleObserver {

    /**
     * One instance is kept so that onDestroy removes the same observer that onCreate added.
     */
    private val observer = OwnerLifecycleObserver2(binding)

    override fun onCreate(owner: LifecycleOwner) {
        binding.fragment.viewLifecycleOwnerLiveData.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        binding.fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
    }
}
