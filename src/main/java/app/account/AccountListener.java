/*
 * Callback interface that hands an AccountService to its single accept method.
 */
package app.account;

import com.torvifen.cassanova.lite.ui.service.AccountService;

public interface AccountListener {
    void accept(AccountService obj);
}
