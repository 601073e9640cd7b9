/*
 * Posts a sync request to the backend's /sync path and returns the reply as a SyncResponse. When
 * the backend fails with a ServiceException, the error code decides the outcome: 409 yields a
 * SyncResponseImpl parsed from the error body, 500 yields a SyncErrorResponseImpl, and any other
 * code is rethrown unchanged. Because get() returns Object, the caller may receive either a
 * SyncResponse or a SyncErrorResponse as a normal result.
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.sync.entity.SyncErrorResponse;
import com.torvifen.cassanova.bl.sync.entity.SyncResponse;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncErrorResponseImpl;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncRequestImpl;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncResponseImpl;

import java.util.ArrayList;
import java.util.Locale;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncCall implements ThrowingSupplier {
    public final OkHttpCassanovaAppBackend backend;
    public final SyncRequestImpl request;

    public SyncCall(OkHttpCassanovaAppBackend backend, SyncRequestImpl request) {
        this.backend = backend;
        this.request = request;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend backend = this.backend;
        SyncRequestImpl request = this.request;
        try {
            String domain = backend.mDomain;
            Locale locale = Locale.ENGLISH;
            String url = domain + "/sync";
            ArrayList headers = new ArrayList();
            headers.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            headers.add(new HttpHeader("api-version", "13.0.0"));
            return (SyncResponse) backend.postJson(url, (JSONObject) JSONSerializer.getInstance().getJSON(request), headers, SyncResponseImpl.class);
        } catch (JSONSerializerException e) {
            // A serializer failure becomes a code-2 ServiceException that, because it is thrown
            // from a catch clause, bypasses the 409 and 500 handling below.
            throw new ServiceException(2, e.getMessage());
        } catch (ServiceException e) {
            // 409 and 500 responses still carry a body that is parsed into a result
            String body = e.message;
            int errorCode = e.errorCode;
            if (errorCode == 409) {
                try {
                    // A 409 is not thrown: its parsed body comes back exactly as a successful sync
                    // would, and an unparseable body becomes a code-2 ServiceException.
                    return (SyncResponse) JSONSerializer.getInstance().fromJSON(new JSONObject(body), SyncResponseImpl.class);
                } catch (JSONException | JSONSerializerException parseError) {
                    throw new ServiceException(2, parseError.getMessage());
                }
            } else if (errorCode == 500) {
                try {
                    JSONObject json = new JSONObject(body);
                    SyncErrorResponse errorResponse = (SyncErrorResponse) JSONSerializer.getInstance().fromJSON(json, SyncErrorResponseImpl.class);
                    // If the parsed error carries no msg, the raw JSON's "errorMsg" string is
                    // tried as a fallback.
                    if (errorResponse.getMsg() == null) {
                        try {
                            // A missing errorMsg makes getString throw. That exception is
                            // swallowed, msg stays null, and the error response is still returned.
                            errorResponse.setMsg(json.getString("errorMsg"));
                        } catch (Throwable ignored) {
                        }
                    }
                    return errorResponse;
                } catch (JSONException | JSONSerializerException parseError) {
                    throw new ServiceException(2, parseError.getMessage());
                }
            } else {
                // Any other code, e.g. 401, is rethrown as the original exception without any
                // Converters mapping.
                throw e;
            }
        }
    }
}
