/*
 * Posts a promos-usages request to the backend's /fidelity/promosUsages path and returns the reply
 * parsed as a PromoUsageErrorImpl. The request is serialized to JSON before the post, so a
 * serializer failure sends nothing. Backend errors are mapped through
 * Converters.resolveFidelityError, which receives the whole ServiceException.
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.fidelity.entity.PromosUsagesRequest;
import com.torvifen.cassanova.bl.fidelity.entity.impl.PromoUsageErrorImpl;

import java.util.ArrayList;
import java.util.Locale;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import app.mapper.Converters;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONObject;

public final class PromosUsagesCall implements ThrowingSupplier {
    public final OkHttpCassanovaAppBackend backend;
    public final PromosUsagesRequest request;

    public PromosUsagesCall(OkHttpCassanovaAppBackend backend, PromosUsagesRequest request) {
        this.backend = backend;
        this.request = request;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend backend = this.backend;
        PromosUsagesRequest request = this.request;
        try {
            String domain = backend.mDomain;
            Locale locale = Locale.ENGLISH;
            String url = domain + "/fidelity/promosUsages";
            ArrayList headers = new ArrayList();
            headers.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            headers.add(new HttpHeader("api-version", "13.0.0"));
            // The reply of a completed post is parsed as PromoUsageErrorImpl, and that object is
            // get()'s normal return value.
            return (PromoUsageErrorImpl) backend.postJson(url, (JSONObject) JSONSerializer.getInstance().getJSON(request), headers, PromoUsageErrorImpl.class);
        } catch (JSONSerializerException e) {
            // A serializer failure becomes a code-2 ServiceException that, because it is thrown
            // from a catch clause, is not passed to resolveFidelityError.
            throw new ServiceException(2, e.getMessage());
        } catch (ServiceException e) {
            throw Converters.resolveFidelityError(backend.mApplication, e);
        }
    }
}
