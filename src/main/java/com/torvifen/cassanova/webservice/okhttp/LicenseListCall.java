/*
 * Lists the licenses of one sales point. It builds a LicenseFilterImpl that holds that sales point
 * id, serializes it into a "filter" param, and reads the /license reply as a LicenseResponseImpl.
 * Backend errors are remapped through Converters.httpErrorResult.
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.service.api.entity.LicenseFilter;
import com.torvifen.cassanova.bl.service.api.entity.impl.LicenseFilterImpl;
import com.torvifen.cassanova.bl.service.api.entity.impl.LicenseResponseImpl;

import java.util.ArrayList;
import java.util.Locale;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import app.mapper.Converters;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;

public final class LicenseListCall implements ThrowingSupplier {
    public final OkHttpCassanovaAppBackend backend;
    public final Long salesPointId;

    public LicenseListCall(OkHttpCassanovaAppBackend backend, Long salesPointId) {
        this.backend = backend;
        this.salesPointId = salesPointId;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend backend = this.backend;
        Long salesPointId = this.salesPointId;
        try {
            String domain = backend.mDomain;
            Locale locale = Locale.ENGLISH;
            String url = domain + "/license";
            ArrayList params = new ArrayList();
            LicenseFilter filter = new LicenseFilterImpl();
            // The filter takes an array, so the single id is wrapped as a one-element array; a
            // null salesPointId becomes an array holding one null.
            filter.setIdSalesPoint(new Long[]{salesPointId});
            // Here the serializer result is turned into a string with toString() directly, with no
            // cast to JSONObject.
            params.add(new HttpHeader("filter", JSONSerializer.getInstance().getJSON(filter).toString()));
            ArrayList headers = new ArrayList();
            headers.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            headers.add(new HttpHeader("api-version", "13.0.0"));
            return (LicenseResponseImpl) backend.getObject(url, params, headers, LicenseResponseImpl.class, true);
        } catch (JSONSerializerException e) {
            // This code-2 ServiceException is thrown from a catch clause, so it leaves get()
            // without the httpErrorResult mapping.
            throw new ServiceException(2, e.getMessage());
        } catch (ServiceException e) {
            throw Converters.httpErrorResult(backend.mApplication, e.errorCode, e.getMessage());
        }
    }
}
