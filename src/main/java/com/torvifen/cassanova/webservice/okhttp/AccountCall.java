/*
 * When get() runs, fetches the account from the backend domain's /account path as an AccountImpl,
 * sending a JSON content type and a fixed API version header. Any ServiceException is remapped
 * through Converters.httpErrorResult, using the backend's application and the exception's error
 * code and message.
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.service.entity.impl.AccountImpl;

import java.util.ArrayList;
import java.util.Locale;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import app.mapper.Converters;

public final class AccountCall implements ThrowingSupplier {
    public final OkHttpCassanovaAppBackend backend;

    public AccountCall(OkHttpCassanovaAppBackend backend) {
        this.backend = backend;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend backend = this.backend;
        try {
            String domain = backend.mDomain;
            Locale locale = Locale.ENGLISH;
            String url = domain + "/account";
            ArrayList headers = new ArrayList();
            headers.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            headers.add(new HttpHeader("api-version", "13.0.0"));
            // No params are passed (null), and the result is cast to AccountImpl, the same class
            // handed to getObject.
            return (AccountImpl) backend.getObject(url, null, headers, AccountImpl.class, true);
        } catch (ServiceException e) {
            throw Converters.httpErrorResult(backend.mApplication, e.errorCode, e.getMessage());
        }
    }
}
