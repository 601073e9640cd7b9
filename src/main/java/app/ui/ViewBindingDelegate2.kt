/*
 * Builds a fragment's view binding lazily. On first read it inflates the layout, adds it to the
 * fragment's content container and wraps it with the factory, then returns the cached binding
 * until a destroy event clears it. Two observers share the binding field: one on the fragment,
 * added at construction, and one on the view lifecycle, added each time a binding is created.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.karumi.dexter.R
import kotlin.reflect.KProperty

/**
 * 재사용이 가능한 Fragment ViewBinding 위임객체
 */
class ViewBindingDelegate2<T : ViewBinding>(
    val bindingFactory: (View) -> T,
    val layoutRes: Int,
    val fragment: BaseFragment
) {
    /**
     * Cleared when the fragment's view or the fragment itself is destroyed, so one inflated view is
     * reused by every later access until then.
     */
    var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }

        // Every lifecycle state except DESTROYED is at least INITIALIZED, so only a destroyed view
        // lifecycle is rejected here.
        if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }

        // layout 을 통한 view 생성
        val contentFrame = thisRef.requireView().findViewById<ViewGroup>(R.id.content)
        val layoutInflater = LayoutInflater.from(thisRef.requireContext())
        val view = layoutInflater.inflate(layoutRes, contentFrame, false)
        // The view is inflated without attaching and then added explicitly, so each newly created
        // binding adds another child to the container.
        contentFrame.addView(view)
        // A new observer is registered for each created binding, so once the view is destroyed the
        // next read inflates again.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })

        return bindingFactory(view).also { this.binding = it }
    }
}
