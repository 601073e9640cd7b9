/*
 * Posts a prepaid fidelity transaction to the backend as JSON and returns the parsed reply, as a
 * supplier that may throw ServiceException. get serializes the post-service object with the shared
 * JSONSerializer and sends it to the domain's /fidelity/prepaidTransaction path with a JSON
 * content type and an api-version header. It then casts the reply to
 * FidelityPrepaidTransactionImpl. Serialization failures become a new ServiceException, while a
 * ServiceException from the post is mapped through Converters.resolveFidelityError using the
 * backend's application.
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPrepaidTransactionImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPrepaidTransactionPostServiceImpl;

import java.util.ArrayList;
import java.util.Locale;

import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONObject;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import app.mapper.Converters;

public final class PostPrepaidTransactionTask implements ThrowingSupplier {
    public final OkHttpCassanovaAppBackend backend;
    public final FidelityPrepaidTransactionPostServiceImpl postService;

    public PostPrepaidTransactionTask(OkHttpCassanovaAppBackend okHttpCassanovaAppBackend, FidelityPrepaidTransactionPostServiceImpl fidelityPrepaidTransactionPostServiceImpl) {
        this.backend = okHttpCassanovaAppBackend;
        this.postService = fidelityPrepaidTransactionPostServiceImpl;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend okHttpCassanovaAppBackend = this.backend;
        FidelityPrepaidTransactionPostServiceImpl fidelityPrepaidTransactionPostServiceImpl = this.postService;
        try {
            Locale locale = Locale.ENGLISH;
            // mDomain is read on every call, so a changed domain applies to the next post.
            String url = okHttpCassanovaAppBackend.mDomain + "/fidelity/prepaidTransaction";
            ArrayList arrayList = new ArrayList<>();
            arrayList.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            arrayList.add(new HttpHeader("api-version", "13.0.0"));
            return (FidelityPrepaidTransactionImpl) okHttpCassanovaAppBackend.postJson(url, (JSONObject) JSONSerializer.getInstance().getJSON(fidelityPrepaidTransactionPostServiceImpl), arrayList, FidelityPrepaidTransactionImpl.class);
        } catch (JSONSerializerException e) {
            throw new ServiceException(2, e.getMessage());
        } catch (ServiceException e) {
            // The exception thrown is the one resolveFidelityError builds from e, so callers
            // receive the mapped error rather than the original.
            throw Converters.resolveFidelityError(okHttpCassanovaAppBackend.mApplication, e);
        }
    }
}
