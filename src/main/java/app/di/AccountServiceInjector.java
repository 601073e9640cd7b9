/*
 * Fills the authentication manager and app backend fields of an AccountService from this
 * AppComponent's providers. Each accept call reads both providers again, so the values come from
 * whatever those providers return.
 */
package app.di;

import app.account.AccountListener;
import com.torvifen.cassanova.lite.ui.service.AccountService;

public final class AccountServiceInjector implements AccountListener, dagger.hilt.internal.GeneratedComponent {

    public final AppComponent app;

    public AccountServiceInjector(final AppComponent app) {
        this.app = app;
    }

    @Override
    public void accept(AccountService accountService) {
        accountService.authenticationManager = app.authenticationManagerProvider.get();
        accountService.cassanovaAppBackend = app.cassanovaAppBackendProvider.get();
    }
}
