/*
 * Posts a points transaction to the backend's /fidelity/pointsTransaction path and returns the
 * reply parsed as a FidelityPointsAccountResponseImpl. The transaction is serialized to JSON with
 * the shared JSONSerializer before the post.
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPointsAccountResponseImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.PointsTransactionImpl;

import java.util.ArrayList;
import java.util.Locale;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import app.mapper.Converters;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONObject;

public final class PointsTransactionCall implements ThrowingSupplier {
    public final OkHttpCassanovaAppBackend backend;
    public final PointsTransactionImpl transaction;

    public PointsTransactionCall(OkHttpCassanovaAppBackend backend, PointsTransactionImpl transaction) {
        this.backend = backend;
        this.transaction = transaction;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend backend = this.backend;
        PointsTransactionImpl transaction = this.transaction;
        try {
            String domain = backend.mDomain;
            Locale locale = Locale.ENGLISH;
            String url = domain + "/fidelity/pointsTransaction";
            ArrayList headers = new ArrayList();
            headers.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            headers.add(new HttpHeader("api-version", "13.0.0"));
            // Serialization runs before postJson in the same expression, so a serializer failure
            // means no request is sent.
            return (FidelityPointsAccountResponseImpl) backend.postJson(url, (JSONObject) JSONSerializer.getInstance().getJSON(transaction), headers, FidelityPointsAccountResponseImpl.class);
        } catch (JSONSerializerException e) {
            // This code-2 ServiceException is thrown from a catch clause, so the ServiceException
            // clause below never sees it.
            throw new ServiceException(2, e.getMessage());
        } catch (ServiceException e) {
            // Backend errors here use Converters.httpErrorResult with code and message, not the
            // resolveFidelityError mapping that the customer, points-programs and promos-usages
            // calls use.
            throw Converters.httpErrorResult(backend.mApplication, e.errorCode, e.getMessage());
        }
    }
}
