package com.fenvevo.base.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

/**
 * Like [viewLifecycleOwner.lifecycleScope] but semantically clearer (and auto-cancelled
 * when fragment view is destroyed).
 */
val Fragment.viewScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope

/**
 * Use this method to obtain a reference to a [ViewBinding] object in a [Fragment] obeying
 * its `viewLifecycleOwner` lifecycle.
 *
 * ```
 * private val binding by viewBinding(FragmentExampleBinding::bind)
 * ```
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding(
    noinline viewBindingFactory: (View) -> T
) = FragmentViewBindingDelegate(viewBindingFactory)
