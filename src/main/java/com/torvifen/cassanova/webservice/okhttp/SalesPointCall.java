/*
 * Fetches the sales point data from the backend's /salesPoint path as a SalesPointResponseImpl,
 * sending the JSON content type and API version headers. Backend errors are remapped through
 * Converters.httpErrorResult.
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.service.api.entity.impl.SalesPointResponseImpl;

import java.util.ArrayList;
import java.util.Locale;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import app.mapper.Converters;

public final class SalesPointCall implements ThrowingSupplier {
    public final OkHttpCassanovaAppBackend backend;

    public SalesPointCall(OkHttpCassanovaAppBackend backend) {
        this.backend = backend;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend backend = this.backend;
        try {
            String domain = backend.mDomain;
            Locale locale = Locale.ENGLISH;
            String url = domain + "/salesPoint";
            // An empty params list is passed here, where AccountCall and LicenseCall pass null; no
            // params are added before the request.
            ArrayList params = new ArrayList();
            ArrayList headers = new ArrayList();
            headers.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            headers.add(new HttpHeader("api-version", "13.0.0"));
            return (SalesPointResponseImpl) backend.getObject(url, params, headers, SalesPointResponseImpl.class, true);
        } catch (ServiceException e) {
            // The converted exception is thrown in place of the original, so callers see the
            // mapped error.
            throw Converters.httpErrorResult(backend.mApplication, e.errorCode, e.getMessage());
        }
    }
}
