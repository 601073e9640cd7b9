package app.di

import kotlinx.coroutines.CoroutineDispatcher
import storage.KeyValueStore

/**
 * What value holds depends on the constructor: a expects a provider, and toString's mode 3 expects
 * a String.
 */
class ClassLookup : gm.i_2 {
    val mode: Int
    val value: Any?

    constructor(value: Any?, mode: Int) {
        this.mode = mode
        this.value = value
    }

    constructor(ioDispatcher: CoroutineDispatcher, store: KeyValueStore) {
        mode = 2
        // The dispatcher is not retained; only the store is kept.
        value = store
    }

    constructor(origin: Origin, options: Options, target: Target) {
        mode = 0
        value = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(classId: tl.b_2): gm.h_2? {
        val provider = value as uk.j0_2
        val packageFqName = classId.g()
        // The first fragment of the expected type that knows classId wins. Null means none did.
        for (fragment in dk.a_2.t(provider, packageFqName) as ArrayList<uk.g0_2>) {
            if (fragment is gm.o_2) {
                val classData = fragment.D0().a(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    override fun toString(): String {
        return when (mode) {
            3 -> "Phase('" + (value as String) + "')"
            else -> super.toString()
        }
    }
}
