/*
 * Finds deserialized class data for a class id by searching the package fragments of a provider
 * held in value. Otherwise the class only holds a mode and a value. The general constructor sets
 * both directly. The other two fix mode 2 with the store, or mode 0 with the activity component,
 * and keep none of their other arguments. toString yields a phase label only in mode 3.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment
import storage.KeyValueStore

/**
 * What value holds depends on the constructor: findClassData expects a provider, and toString's mode 3 expects
 * a String.
 */
class ClassLookup : ClassDataFinder {
    val mode: Int
    val value: Any?

    constructor(value: Any?, mode: Int) {
        this.mode = mode
        this.value = value
    }

    constructor(ioDispatcher: CoroutineDispatcher, store: KeyValueStore) {
        mode = 2
        value = store
    }

    constructor(origin: AppComponent, options: ActivityModule, target: ActivityComponent) {
        mode = 0
        value = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun findClassData(classId: ClassId): ClassData? {
        val provider = value as PackageFragmentProvider
        val packageFqName = classId.packageFqName
        // Fragments for the class's package are scanned in order, and only deserialized fragments
        // are asked. The first non-null class data wins, and null is returned when no fragment
        // knows the id.
        for (fragment in PackageFragmentProviderKt.packageFragments(provider, packageFqName) as List<PackageFragmentDescriptor>) {
            if (fragment is DeserializedPackageFragment) {
                val classData = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    override fun toString(): String {
        return when (mode) {
            // For example, a value of "init" gives Phase('init').
            3 -> "Phase('" + (value as String) + "')"
            else -> super.toString()
        }
    }
}
