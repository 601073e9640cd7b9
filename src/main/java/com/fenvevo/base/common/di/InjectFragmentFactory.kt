package com.fenvevo.base.common.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject
import javax.inject.Provider

class InjectFragmentFactory @Inject constructor(
    private val providerMap: @JvmSuppressWildcards Map<Class<out Fragment>, Provider<Fragment>>,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val clazz = loadFragmentClass(classLoader, className)
        // An exact class match always wins over a subclass match; among subclasses, the map's
        // iteration order decides.
        val fragmentProvider = providerMap[clazz] ?:
            // no exact match: use the first provider registered for a subclass of the requested class
            providerMap.entries.firstOrNull { clazz.isAssignableFrom(it.key) }?.value

        // With no provider found, the default FragmentFactory instantiates the class by name
        // through reflection.
        return fragmentProvider?.get() ?: super.instantiate(classLoader, className)
    }
}
