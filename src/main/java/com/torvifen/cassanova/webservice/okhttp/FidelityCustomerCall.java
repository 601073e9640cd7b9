/*
 * Looks up fidelity customers that match a filter. The filter is serialized to JSON and sent as a
 * single "filter" param to the backend's /fidelity/customer path, and getList reads the reply as
 * FidelityCustomerImpl items. Backend failures go through Converters.resolveFidelityError, which
 * takes the whole exception rather than the code and message that httpErrorResult takes elsewhere.
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityCustomerFilterImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityCustomerImpl;

import java.util.ArrayList;
import java.util.Locale;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import app.mapper.Converters;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;

public final class FidelityCustomerCall implements ThrowingSupplier {
    public final OkHttpCassanovaAppBackend backend;
    public final FidelityCustomerFilterImpl filter;

    public FidelityCustomerCall(OkHttpCassanovaAppBackend backend, FidelityCustomerFilterImpl filter) {
        this.backend = backend;
        this.filter = filter;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend backend = this.backend;
        FidelityCustomerFilterImpl filter = this.filter;
        try {
            String domain = backend.mDomain;
            Locale locale = Locale.ENGLISH;
            String url = domain + "/fidelity/customer";
            ArrayList headers = new ArrayList();
            headers.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            headers.add(new HttpHeader("api-version", "13.0.0"));
            JSONObject json = (JSONObject) JSONSerializer.getInstance().getJSON(filter);
            if (!json.isNull("id")) {
                json.put("id", json.get("id"));
            }
            if (!json.isNull("idDevice")) {
                json.put("idDevice", json.get("idDevice"));
            }
            if (!json.isNull("idCustomer")) {
                json.put("idCustomer", json.get("idCustomer"));
            }
            ArrayList params = new ArrayList();
            // HttpHeader serves here as a plain name/value pair in the params list, and the filter
            // JSON travels as its string form.
            params.add(new HttpHeader("filter", json.toString()));
            // Unlike the single-object calls, the result is returned as getList's list, without a
            // cast.
            return backend.getList(url, params, headers, FidelityCustomerImpl.class, true);
        } catch (JSONSerializerException | JSONException e) {
            // Serializer and org.json failures become a code-2 ServiceException; because it is
            // thrown from a catch clause, it skips the resolveFidelityError mapping below.
            throw new ServiceException(2, e.getMessage());
        } catch (ServiceException e) {
            throw Converters.resolveFidelityError(backend.mApplication, e);
        }
    }
}
