/*
 * Writes sales point–circuit bindings to SQLite through one shared manager. save stamps the
 * caller's binding with the sync clock and a timestamp, fills a missing id and live flag, copies
 * it into a DAO record and inserts it. updateWithFilter converts the binding and the filter with
 * C40Encoder helpers and updates the matching rows. Both lock the manager object and rethrow
 * AppException as ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.talrotix.entity.SalesPointCircuitBinding;
import com.torvifen.cassanova.bl.talrotix.entity.impl.SalesPointCircuitBindingFilterImpl;
import com.torvifen.cassanova.dal.talrotix.entity.DAOSalesPointCircuitBinding;
import com.torvifen.cassanova.dal.talrotix.entity.impl.DAOSalesPointCircuitBindingImpl;
import com.torvifen.cassanova.sync.bl.ClockManager;

import java.util.Date;

import hash2.C40Encoder;
import app.dao.AppException;
import app.service.ServiceException;
import app.db.salespoint.SalesPointCircuitBindingWriter;
import app.util5.DeviceLicenseUtils;

public final class SalesPointCircuitBindingManager {

    public static final SalesPointCircuitBindingManager INSTANCE = new SalesPointCircuitBindingManager();

    /**
     * Unlike CustomerAuthenticatorBindingManager.save, this always overwrites the clock with
     * ClockManager's current value. lastUpdate is always now, id gets a new UUID only when null,
     * and live defaults to true.
     */
    public final synchronized void save(SalesPointCircuitBinding binding, SQLiteDatabase database) throws ServiceException {
        binding.setClock(ClockManager.getInstance().currentClock());
        binding.setLastUpdate(new Date());
        if (binding.getId() == null) {
            binding.setId(DeviceLicenseUtils.newUuid());
        }
        if (binding.getLive() == null) {
            binding.setLive(true);
        }

        SalesPointCircuitBindingWriter writer = new SalesPointCircuitBindingWriter(database);

        try {
            // id and the sales point, circuit, wallet and authenticator ids are copied directly,
            // while clock, lastUpdate and live go through the chained setters below.
            DAOSalesPointCircuitBindingImpl daoBinding = new DAOSalesPointCircuitBindingImpl();
            daoBinding.id = binding.getId();
            daoBinding.idSalesPoint = binding.getIdSalesPoint();
            daoBinding.idCircuit = binding.getIdCircuit();
            daoBinding.idWallet = binding.getIdWallet();
            daoBinding.idAuthenticator = binding.getIdAuthenticator();
            writer.insert((DAOSalesPointCircuitBinding) daoBinding.setClock(binding.getClock())
                    .setLastUpdate(binding.getLastUpdate()).setLive(binding.getLive()));
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

    /**
     * Static, so the lock is the manager argument; only the same instance that save runs on gives
     * mutual exclusion with save.
     */
    public static void updateWithFilter(SalesPointCircuitBindingManager manager, SalesPointCircuitBinding binding, SalesPointCircuitBindingFilterImpl filter, SQLiteDatabase database) throws ServiceException {
        // locks on the given manager, as save does
        synchronized (manager) {
            SalesPointCircuitBindingWriter writer = new SalesPointCircuitBindingWriter(database);
            try {
                DAOSalesPointCircuitBinding daoBinding = C40Encoder.toDaoBinding(binding);
                // Rows matched by the converted filter are overwritten from the converted binding,
                // with null as the third update argument. Unlike save, this path stamps no clock
                // or timestamp.
                writer.update(C40Encoder.toBindingFilter(filter), daoBinding, null);
            } catch (AppException e) {
                throw new ServiceException(e);
            }
        }
    }
}
