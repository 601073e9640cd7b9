/*
 * Typed writes and reads by string key. Boolean, Int and Long reads take a default from the
 * caller, while String reads take none.
 */
package com.fenvevo.base.common.storage

/**
 * A key-value store for settings.
 */
interface PreferenceStorage {
    fun put(key: String, value: Int)

    fun put(key: String, value: Long)

    fun put(key: String, value: String)

    fun put(key: String, value: Boolean)

    fun contains(key: String): Boolean

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getInt(key: String, defaultValue: Int): Int

    fun getLong(key: String, defaultValue: Long): Long

    /**
     * An absent key reads as "".
     */
    fun getString(key: String): String

    fun remove(key: String)
}
