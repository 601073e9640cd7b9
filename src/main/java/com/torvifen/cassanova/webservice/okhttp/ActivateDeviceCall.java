/*
 * Posts a device activation to the backend's /activateDevice path and returns the parsed
 * DeviceLicenseImpl. The activation is serialized to JSON with the shared JSONSerializer instance
 * before the request. Backend ServiceExceptions are remapped through Converters.httpErrorResult,
 * while serializer failures take their own path.
 */
package com.torvifen.cassanova.webservice.okhttp;

import com.torvifen.cassanova.bl.service.api.entity.DeviceActivation;
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl;

import java.util.ArrayList;
import java.util.Locale;

import api.HttpHeader;
import api.ServiceException;
import api.ThrowingSupplier;
import app.mapper.Converters;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONObject;

public final class ActivateDeviceCall implements ThrowingSupplier {
    public final DeviceActivation activation;
    public final OkHttpCassanovaAppBackend backend;

    public ActivateDeviceCall(OkHttpCassanovaAppBackend backend, DeviceActivation activation) {
        this.backend = backend;
        this.activation = activation;
    }

    @Override
    public final Object get() throws ServiceException {
        OkHttpCassanovaAppBackend backend = this.backend;
        DeviceActivation activation = this.activation;
        try {
            String domain = backend.mDomain;
            Locale locale = Locale.ENGLISH;
            String url = domain + "/activateDevice";
            ArrayList headers = new ArrayList();
            headers.add(new HttpHeader("Content-type", "application/json;charset=UTF-8"));
            headers.add(new HttpHeader("api-version", "13.0.0"));
            // Serialization happens inside the call expression, so a JSONSerializerException stops
            // get() before postJson sends anything.
            return (DeviceLicenseImpl) backend.postJson(url, (JSONObject) JSONSerializer.getInstance().getJSON(activation), headers, DeviceLicenseImpl.class);
        } catch (JSONSerializerException e) {
            // This code-2 ServiceException is thrown from a catch clause, so the ServiceException
            // clause below does not catch it and it reaches the caller without Converters mapping.
            throw new ServiceException(2, e.getMessage());
        } catch (ServiceException e) {
            throw Converters.httpErrorResult(backend.mApplication, e.errorCode, e.getMessage());
        }
    }
}
