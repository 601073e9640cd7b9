/*
 * Looks up the stored user id in private preferences and finds a device account of the app's
 * configured account type by name.
 */
package app.util5;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.resources2.StringIds;

public final class AccountUtils {
	
	public static String getUserId(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"app_pref", 
				Context.MODE_PRIVATE);
		// Returns null when no user id has been stored.
		String userId = pref.getString("user_id", null);
		return userId;
	}

	/**
	 * Returns the first account of the resource-defined type whose name equals accountId exactly,
	 * and null for a null id or no match.
	 */
	public static Account findAccount(Context context, String accountId) {
		if (accountId == null) {
			return null;
		}
		AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
		String accountType = context.getString(StringIds.authentication_account_type);
		Account[] accounts = accountManager.getAccountsByType(accountType);
		for (Account acc : accounts) {
			if (acc.name.equals(accountId)) {
				return acc;
			}
		}
		return null;
	}

}
