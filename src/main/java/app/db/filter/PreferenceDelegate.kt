package app.db.filter

import kotlin.reflect.KProperty
import storage.KeyValueStore

/* Property delegate that reads and writes a single value in a key-value store */
class PreferenceDelegate<T>(@JvmField var store : KeyValueStore? = null,
                            @JvmField var key : String? = null,
                            @JvmField var valueClass : Class<T>? = null) {

    /**
     * store, key and valueClass must all be set before access; a null one throws
     * NullPointerException.
     */
    operator fun getValue(thisRef: Any, property: KProperty<*>): T? {
        return store!!.get(key!!, valueClass!!)
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        store!!.put(key!!, value, valueClass!!)
    }
}
