/*
 * Fetches one license by id from the backend's /license/{id} path and returns it as a LicenseImpl,
 * with backend errors remapped through Converters.httpErrorResult.
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl;

import java.util.ArrayList;
import java.util.Locale;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import app.mapper.Converters;

public final class LicenseCall implements ThrowingSupplier {
    public final OkHttpCassanovaAppBackend backend;
    public final Long licenseId;

    public LicenseCall(OkHttpCassanovaAppBackend backend, Long licenseId) {
        this.backend = backend;
        this.licenseId = licenseId;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend backend = this.backend;
        Long licenseId = this.licenseId;
        try {
            String domain = backend.mDomain;
            Locale locale = Locale.ENGLISH;
            // The Long is joined by string concatenation: id 42 gives domain + "/license/42", and
            // a null id gives "/license/null" rather than an exception.
            String url = domain + "/license/" + licenseId;
            ArrayList headers = new ArrayList();
            headers.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            headers.add(new HttpHeader("api-version", "13.0.0"));
            // No params are sent, because the id lives only in the path.
            return (LicenseImpl) backend.getObject(url, null, headers, LicenseImpl.class, true);
        } catch (ServiceException e) {
            throw Converters.httpErrorResult(backend.mApplication, e.errorCode, e.getMessage());
        }
    }
}
