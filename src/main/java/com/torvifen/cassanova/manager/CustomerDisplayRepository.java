/*
 * Writes a customer display as a new row in the caller's SQLite database. The shared instance
 * copies the business object's fields onto a data-access object and passes it to a writer built on
 * that database. Any AppException from the insert is rethrown as a ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.customerdisplay.entity.CustomerDisplay;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOCustomerDisplay;
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOCustomerDisplayImpl;

import app.dao.AppException;
import app.customerdisplay.store.CustomerDisplayWriter;
import app.service.ServiceException;

public final class CustomerDisplayRepository {
    public static final CustomerDisplayRepository INSTANCE = new CustomerDisplayRepository();

    /**
     * Synchronized on the shared instance, so saves through it run one at a time. Nothing is
     * checked or defaulted here, so id, clock, last update and live are inserted exactly as the
     * caller set them, nulls included.
     */
    public synchronized void saveCustomerDisplay(CustomerDisplay customerDisplay, SQLiteDatabase database) throws ServiceException {
        CustomerDisplayWriter writer = new CustomerDisplayWriter(database);
        try {
            writer.insert((DAOCustomerDisplay) new DAOCustomerDisplayImpl()
                    .setId(customerDisplay.getId())
                    .setDescription(customerDisplay.getDescription())
                    .setPairingCode(customerDisplay.getPairingCode())
                    .setClock(customerDisplay.getClock())
                    .setLastUpdate(customerDisplay.getLastUpdate())
                    .setLive(customerDisplay.getLive()));
        } catch(AppException ex) {
            throw new ServiceException(ex);
        }
    }
}
