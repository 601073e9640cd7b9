package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * A named store of values by key, kept in the app's shared preferences. Strings and primitives
 * are stored as they are; other types go through the [StorageType.Serialized] converter.
 */
class KeyValueStore(private val preferences: SharedPreferences, private val type: StorageType) {

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, valueClass: Class<T>): T? {
        if (!preferences.contains(key)) return null
        return when (valueClass) {
            java.lang.Boolean::class.java, java.lang.Boolean.TYPE -> preferences.getBoolean(key, false)
            java.lang.Integer::class.java, Integer.TYPE -> preferences.getInt(key, 0)
            java.lang.Long::class.java, java.lang.Long.TYPE -> preferences.getLong(key, 0L)
            java.lang.Float::class.java, java.lang.Float.TYPE -> preferences.getFloat(key, 0f)
            String::class.java -> preferences.getString(key, null)
            else -> {
                val text = preferences.getString(key, null) ?: return null
                converter(valueClass).deserialize(valueClass, text)
            }
        } as T?
    }

    /** A null value removes the key. */
    fun <T> put(key: String, value: T?, valueClass: Class<T>) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, converter(valueClass).serialize(valueClass, value))
        }
        editor.apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    private fun converter(valueClass: Class<*>): Converter =
        (type as? StorageType.Serialized)?.converter
            ?: throw IllegalArgumentException("${valueClass.name} needs a serialized store")

    companion object {
        /** The store [name], or "[name].[suffix]" when a suffix such as an integration id is given. */
        @JvmStatic
        @JvmOverloads
        fun create(name: String, context: Context, type: StorageType, suffix: String? = null): KeyValueStore {
            val fileName = if (suffix == null) name else "$name.$suffix"
            return KeyValueStore(context.getSharedPreferences(fileName, Context.MODE_PRIVATE), type)
        }
    }
}
