/*
 * Stores the chosen API environment name by forwarding every PreferenceStorage read and write to
 * one preference store built from the injected builder. The environmentName property is its only
 * typed accessor, and it uses a single fixed key.
 */
package com.fenvevo.base.common.environment

import com.fenvevo.base.common.storage.PreferenceStorage
import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import javax.inject.Inject

/**
 * Storage for switchable API environment.
 */
class EnvironmentStorage @Inject constructor(
    preferenceBuilder: PreferenceStorageBuilder
) : PreferenceStorage {

    /**
     * Reads and writes go through getString and put(String), so this value sits in the same store
     * as any other key.
     */
    var environmentName: String
        get() = getString(KEY_ENVIRONMENT_NAME)
        set(value) = put(KEY_ENVIRONMENT_NAME, value)

    override fun put(key: String, value: Int) = storage.put(key, value)

    /**
     * Built once per instance, and every override forwards to this one store.
     */
    private val storage = preferenceBuilder.build("kaching_user_preferences")

    override fun put(key: String, value: Long) = storage.put(key, value)

    override fun put(key: String, value: String) = storage.put(key, value)

    override fun put(key: String, value: Boolean) = storage.put(key, value)

    override fun contains(key: String): Boolean = storage.contains(key)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = storage.getBoolean(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = storage.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long = storage.getLong(key, defaultValue)

    override fun getString(key: String): String = storage.getString(key)

    override fun remove(key: String) = storage.remove(key)

    companion object {
        private const val KEY_ENVIRONMENT_NAME = "environment_name"
    }
}
