/*
 * Fetches fidelity points programs. It builds a sort object and a serialized filter and sends
 * them, with fixed paging params, to the backend's /fidelity/points-programs path. The reply is
 * parsed as a ResponsePointsProgramImpl, and backend errors go through
 * Converters.resolveFidelityError.
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPointsProgramRetrieveFilterImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.ResponsePointsProgramImpl;

import java.util.ArrayList;
import java.util.Locale;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import app.mapper.Converters;
import app.selection.SortOrder;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;

public final class PointsProgramsCall implements ThrowingSupplier {
    public final OkHttpCassanovaAppBackend backend;
    public final FidelityPointsProgramRetrieveFilterImpl filter;

    public PointsProgramsCall(OkHttpCassanovaAppBackend backend, FidelityPointsProgramRetrieveFilterImpl filter) {
        this.backend = backend;
        this.filter = filter;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend backend = this.backend;
        FidelityPointsProgramRetrieveFilterImpl filter = this.filter;
        try {
            String domain = backend.mDomain;
            Locale locale = Locale.ENGLISH;
            String url = domain + "/fidelity/points-programs";
            ArrayList headers = new ArrayList();
            headers.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            headers.add(new HttpHeader("api-version", "13.0.0"));
            // The sort object starts from a serialized fresh SortOrder; validityStartDate is then
            // set to the string "-1", not the number.
            JSONObject sorts = (JSONObject) JSONSerializer.getInstance().getJSON(new SortOrder());
            sorts.put("validityStartDate", String.valueOf(-1));
            JSONObject filterJson = (JSONObject) JSONSerializer.getInstance().getJSON(filter);
            ArrayList params = new ArrayList();
            // Paging is fixed at start 0 and limit 10 and cannot be changed by the caller, so this
            // class only ever requests that one window.
            params.add(new HttpHeader("start", String.valueOf(0)));
            params.add(new HttpHeader("limit", String.valueOf(10)));
            // All four params carry JSON or numbers as strings, and sorts and filter are sent as
            // the compact toString() forms of their objects.
            params.add(new HttpHeader("sorts", sorts.toString()));
            params.add(new HttpHeader("filter", filterJson.toString()));
            return (ResponsePointsProgramImpl) backend.getObject(url, params, headers, ResponsePointsProgramImpl.class, true);
        } catch (JSONException | JSONSerializerException e) {
            // JSON and serializer failures become a code-2 ServiceException which, because it is
            // thrown from a catch clause, skips resolveFidelityError.
            throw new ServiceException(2, e.getMessage());
        } catch (ServiceException e) {
            throw Converters.resolveFidelityError(backend.mApplication, e);
        }
    }
}
