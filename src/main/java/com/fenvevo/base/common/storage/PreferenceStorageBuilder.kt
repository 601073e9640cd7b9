/*
 * build opens the SharedPreferences file of the given name in private mode and wraps it in an
 * adapter that forwards each PreferenceStorage call. Each put and remove opens its own editor and
 * calls apply, so the change shows in memory at once and reaches disk asynchronously.
 */
package com.fenvevo.base.common.storage

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Opens a private SharedPreferences file as a PreferenceStorage.
 */
class PreferenceStorageBuilder @Inject constructor(private val context: Context) {

    /**
     * Each call returns a new wrapper; calls with the same name open the same file.
     */
    fun build(name: String): PreferenceStorage =
        SharedPreferenceStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    private class SharedPreferenceStorage(private val preferences: SharedPreferences) : PreferenceStorage {
        override fun put(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

        override fun put(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

        override fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()

        override fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

        override fun contains(key: String): Boolean = preferences.contains(key)

        override fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

        override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

        override fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

        // An absent key gives null from SharedPreferences, which orEmpty turns into "".
        override fun getString(key: String): String = preferences.getString(key, null).orEmpty()

        override fun remove(key: String) = preferences.edit().remove(key).apply()
    }
}
