/*
 * Persists auth data in the private "auth" SharedPreferences file: an AppAuth AuthState in its own
 * JSON form, an MFA key id as a plain string, and a MigrationTrialInfo as Gson JSON. Reads fall
 * back instead of throwing. A missing or unparsable auth state yields a fresh AuthState, and
 * malformed trial info yields null. Every write goes through apply(), so it updates memory at once
 * and reaches disk asynchronously.
 */
package com.fenvevo.identity.auth.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.fenvevo.migration.MigrationTrialInfo
import javax.inject.Inject
import support.LogUtils.logVerbose
import net.openid.appauth.AuthState
import org.json.JSONException

class IdentityPrefManager @Inject constructor(
        context: Context
) : IdentityStorage {

    private val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("auth", Context.MODE_PRIVATE)

    override fun getAuthState(): AuthState {
        logVerbose("getAuthState() called")
        // If no JSON is stored yet, an empty AuthState is returned instead of null, so callers
        // never need a null check.
        val jsonStr = sharedPreferences.getString(PREFERENCE_AUTH_STATE_JSON, null)
                ?: return AuthState()

        return try {
            AuthState.jsonDeserialize(jsonStr)
        } catch (e: JSONException) {
            e.printStackTrace()
            AuthState()
        }
    }

    override fun setAuthState(state: AuthState?) {
        logVerbose("setAuthState() called with: state = [$state]")
        // A null argument is stored as a serialized empty AuthState, so the key stays present and
        // later reads return an empty state.
        val stateString = (state ?: AuthState()).jsonSerializeString()
        sharedPreferences.edit()
                .putString(PREFERENCE_AUTH_STATE_JSON, stateString)
                .apply()
    }

    override fun clearKeyId() {
        sharedPreferences.edit().remove(PREFERENCE_MFA_KEY_ID).apply()
    }

    override fun getKeyId(): String? {
        logVerbose("getKeyId() called")
        return sharedPreferences.getString(PREFERENCE_MFA_KEY_ID, null)
    }

    override fun setKeyId(mfaKeyId: String) {
        sharedPreferences.edit().putString(PREFERENCE_MFA_KEY_ID, mfaKeyId).apply()
    }

    override fun getLastLoginMigrationTrialInfo(): MigrationTrialInfo? {
        logVerbose("getLastLoginMigrationTrialInfo() called")
        val jsonStr = sharedPreferences.getString(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON, null)
        // If the key is missing, null reaches Gson, which then returns null, so only malformed
        // stored JSON reaches the catch.
        return try {
            Gson().fromJson<MigrationTrialInfo?>(jsonStr, MigrationTrialInfo::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    override fun setLastLoginMigrationTrialInfo(migrationTrialInfo: MigrationTrialInfo?) {
        // A non-null value overwrites the stored JSON, and null removes the key so that the getter
        // afterwards returns null.
        migrationTrialInfo?.let {
            val jsonStr = Gson().toJson(migrationTrialInfo)
            sharedPreferences.edit()
                    .putString(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON, jsonStr)
                    .apply()
        } ?: sharedPreferences.edit()
                .remove(PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON)
                .apply()
    }

    companion object {
        private const val PREFERENCE_AUTH_STATE_JSON = "authStateJson"
        private const val PREFERENCE_MFA_KEY_ID = "mfaKeyId"
        private const val PREFERENCE_LOGIN_MIGRATION_TRIAL_INFO_JSON = "loginMigrationTrialInfoJson"
    }
}
