/*
 * Pairs an Android account with an activation; both final fields are set once in the constructor.
 */
package app.billing;

import android.accounts.Account;

import com.torvifen.cassanova.bl.service.entity.Activation;

public final class AccountActivation {
	public final Activation activation;
	public final Account account;

	public AccountActivation(final Account account, final Activation activation) {
		this.account=account;
		this.activation=activation;
	}
}
