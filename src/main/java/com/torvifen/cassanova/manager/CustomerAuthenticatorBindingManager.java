/*
 * Writes customer–authenticator bindings to SQLite through one shared manager. save fills missing
 * identity fields on the caller's binding, copies it into a DAO record and inserts it.
 * updateWithFilter converts the binding and the filter with BigEndian helpers and updates the
 * matching rows. Both lock the same manager object, so calls made on INSTANCE run one at a time,
 * and both rethrow store AppException as ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.talrotix.entity.CustomerAuthenticatorBinding;
import com.torvifen.cassanova.bl.talrotix.entity.impl.CustomerAuthenticatorBindingFilterImpl;
import com.torvifen.cassanova.dal.talrotix.entity.DAOCustomerAuthenticatorBinding;
import com.torvifen.cassanova.dal.talrotix.entity.impl.DAOCustomerAuthenticatorBindingImpl;

import java.util.Date;

import binary.BigEndian;
import app.dao.AppException;
import app.service.ServiceException;
import app.db.salespoint.CustomerAuthenticatorBindingStore;
import app.util5.DeviceLicenseUtils;

public final class CustomerAuthenticatorBindingManager {

    public static final CustomerAuthenticatorBindingManager INSTANCE = new CustomerAuthenticatorBindingManager();

    /**
     * Mutates the caller's binding before writing: lastUpdate is always reset to now, id gets a
     * new UUID only when null, and live defaults to true. The clock is copied from the binding as
     * given and is not assigned here.
     */
    public final synchronized void save(CustomerAuthenticatorBinding binding, SQLiteDatabase database) throws ServiceException {
        binding.setLastUpdate(new Date());
        if (binding.getId() == null) {
            binding.setId(DeviceLicenseUtils.newUuid());
        }
        if (binding.getLive() == null) {
            binding.setLive(true);
        }

        CustomerAuthenticatorBindingStore store = new CustomerAuthenticatorBindingStore(database);

        try {
            DAOCustomerAuthenticatorBindingImpl daoBinding = new DAOCustomerAuthenticatorBindingImpl();
            daoBinding.id = binding.getId();
            daoBinding.idCustomer = binding.getIdCustomer();
            daoBinding.idAuthenticator = binding.getIdAuthenticator();
            // The clock, lastUpdate and live setters are chained on the DAO record, and the result
            // is cast back to DAOCustomerAuthenticatorBinding for insert.
            store.insert((DAOCustomerAuthenticatorBinding) daoBinding.setClock(binding.getClock())
                    .setLastUpdate(binding.getLastUpdate()).setLive(binding.getLive()));
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

    /**
     * Static, so the lock object is the manager argument; passing a different instance from the
     * one save runs on gives no mutual exclusion with save.
     */
    public static void updateWithFilter(CustomerAuthenticatorBindingManager manager, CustomerAuthenticatorBinding binding, CustomerAuthenticatorBindingFilterImpl filter, SQLiteDatabase database) throws ServiceException {
        // locks on the given manager, as save does
        synchronized (manager) {
            CustomerAuthenticatorBindingStore store = new CustomerAuthenticatorBindingStore(database);
            try {
                DAOCustomerAuthenticatorBinding daoBinding = BigEndian.toDao(binding);
                // Rows chosen by the converted filter are updated from the converted binding, with
                // null as the third update argument.
                store.update(BigEndian.toDaoFilter(filter), daoBinding, null);
            } catch (AppException e) {
                throw new ServiceException(e);
            }
        }
    }
}
