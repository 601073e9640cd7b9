/*
 * Asks the backend's /accounts path for one company's accounts, authenticated with a bearer token,
 * and turns the first account's code and password into a CredentialsImpl. An empty list, or a
 * missing code or password, raises a code-2 ServiceException inside the try. Those exceptions,
 * like backend errors, therefore all pass through Converters.httpErrorResult before leaving get().
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.service.entity.Account;
import com.torvifen.cassanova.bl.service.entity.impl.AccountImpl;
import com.torvifen.cassanova.bl.service.entity.impl.CredentialsImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import app.mapper.Converters;

public final class CredentialsCall implements ThrowingSupplier {
    public final OkHttpCassanovaAppBackend backend;
    public final String companyId;
    public final String token;

    public CredentialsCall(OkHttpCassanovaAppBackend backend, String companyId, String token) {
        this.backend = backend;
        this.companyId = companyId;
        this.token = token;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend backend = this.backend;
        String companyId = this.companyId;
        String token = this.token;
        boolean hasCredentials = true;
        try {
            String domain = backend.mDomain;
            Locale locale = Locale.ENGLISH;
            String url = domain + "/accounts";
            ArrayList headers = new ArrayList();
            headers.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            headers.add(new HttpHeader("api-version", "13.0.0"));
            headers.add(new HttpHeader("companyId", companyId));
            // String.concat throws NullPointerException on a null token before any request is
            // made; a token "abc" yields "Bearer abc".
            headers.add(new HttpHeader("Authorization", "Bearer ".concat(token)));
            List accounts = backend.getList(url, null, headers, AccountImpl.class, false);
            if (accounts.isEmpty()) {
                throw new ServiceException(2, "No account found");
            }
            // Only the first account is read; any further accounts in the list are ignored.
            Account account = (Account) accounts.get(0);
            if (account.getCode() == null || account.getPassword() == null) {
                hasCredentials = false;
            }
            // Both values must be non-null. For example, a present code with a null password sets
            // hasCredentials to false and falls through to the throw below.
            if (hasCredentials) {
                return new CredentialsImpl(account.getCode(), account.getPassword());
            }
            throw new ServiceException(2, "Account or password is null");
        } catch (ServiceException e) {
            throw Converters.httpErrorResult(backend.mApplication, e.errorCode, e.getMessage());
        }
    }
}
