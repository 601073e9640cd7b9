/*
 * Keeps the device's Activation as JSON in the app-private file "activation" and caches it in
 * memory after the first successful read. saveActivation writes or deletes that file and then
 * sends a local ON_UPDATE broadcast. getDeviceId and getFidelitySalesPoint both derive their
 * values from the cached activation. Every public method synchronizes on this object, so loading,
 * saving and deriving happen one at a time.
 */
package com.torvifen.cassanova.manager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.service.ServiceException;

import app.util5.DeviceLicenseUtils;

import com.torvifen.cassanova.bl.fidelity.entity.FidelitySalesPoint;
import com.torvifen.cassanova.bl.service.entity.Activation;
import com.torvifen.cassanova.bl.service.entity.Device;
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.IOUtils;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ActivationManager {

    @Inject
    Context mContext;

    /**
     * A null value means either not loaded yet or no readable file, so getActivation tries the
     * file again on every call while it stays null.
     */
    public Activation activation;
    /**
     * The id is cached after the first successful lookup. While no active device is found it stays
     * null and is looked up again.
     */
    public Long deviceId;
    public static ActivationManager instance;


    @Inject
    public ActivationManager() {}

    /**
     * Throws UnsupportedOperationException while instance is null. The injected constructor does
     * not assign it.
     */
    public static ActivationManager getInstance(){
        if(instance == null){
            throw new UnsupportedOperationException("need initialization before call getInstance");
        }
        return instance;
    }

    public static final String FILE = "activation";

    public static final class ActivationEvents {
        public final static String ON_UPDATE = ActivationManager.class.getName() + ".event.ON_UPDATE";
    }

    @Nullable
    public final synchronized Activation getActivation(){
        // The file is read as UTF-8 and parsed into an ActivationImpl. A missing file, bad JSON or
        // a serializer error leaves activation null instead of throwing.
        if(activation == null) {
            FileInputStream fin = null;
            try {
                fin = mContext.openFileInput(FILE);
                activation = JSONSerializer.getInstance().fromJSON(new JSONObject(IOUtils.toString(fin, "UTF-8")), ActivationImpl.class);
            } catch (JSONSerializerException | JSONException | IOException e) {
                activation = null;
            } finally {
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return activation;
    }

    public final synchronized Long getDeviceId() {
        if (deviceId == null) {
            // This goes through the static instance rather than this, so it throws if instance was
            // never set.
            Activation activation = getInstance().getActivation();
            if (activation != null) {
                Device device = DeviceLicenseUtils.findActiveDevice(activation, mContext);
                if (device != null) {
                    deviceId = device.getId();
                }
            }
        }
        return deviceId;
    }

    public final synchronized void saveActivation(@Nullable Activation activation) {
        // A null argument clears the activation: the file is deleted, the cache is dropped and
        // listeners are told to reload.
        if (activation == null) {
            mContext.deleteFile(FILE);
            this.activation = null;
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ActivationEvents.ON_UPDATE));
        } else {
            // The cache and the broadcast change only after the write succeeds. On a serialization
            // or IO failure the error is printed, and the previous cached value and the listeners
            // are left as they were.
            try (FileOutputStream fos = mContext.openFileOutput(ActivationManager.FILE, Context.MODE_PRIVATE)) {
                fos.write(JSONSerializer.getInstance().getJSON(activation).toString().getBytes("UTF-8"));
                this.activation = activation;
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(ActivationEvents.ON_UPDATE));
            } catch (JSONSerializerException | IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final synchronized FidelitySalesPoint getFidelitySalesPoint() throws ServiceException {
        // Throws ServiceException when any link of the chain is null or the list is empty.
        // Otherwise the first entry, index 0, is returned.
        if (getActivation() == null || getActivation().getSalesPoint() == null ||
                getActivation().getSalesPoint().getFidelitySalesPoints() == null ||  getActivation().getSalesPoint().getFidelitySalesPoints().isEmpty()) {
            throw new ServiceException("Fidelity configuration missing.");
        }
        return (FidelitySalesPoint) getActivation().getSalesPoint().getFidelitySalesPoints().get(0);
    }
}
