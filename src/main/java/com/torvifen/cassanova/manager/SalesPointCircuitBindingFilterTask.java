/*
 * Runs a sales point–circuit binding query on a given database as a Task. Filter fields are copied
 * into a SalesPointCircuitBindingKeys object, the DAO query result is mapped to bindings, and the
 * page is passed to the callback.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.talrotix.entity.impl.SalesPointCircuitBindingFilterImpl;

import java.util.ArrayList;

import query.QueryRequest.ResultCallback2;
import app.dao.AppException;
import app.service.ServiceException;
import app.db.salespoint.SalesPointCircuitBindingDao;
import app.talrotix.mapper.SalesPointCircuitBindingMapper;
import circuit.SalesPointCircuitBindingKeys;
import paging.PagedResult;
import app.result.QueryResult;
import task.Task;

public final class SalesPointCircuitBindingFilterTask implements Task {
    public final SQLiteDatabase database;
    public final SalesPointCircuitBindingFilterImpl filter;

    public SalesPointCircuitBindingFilterTask(SQLiteDatabase database, SalesPointCircuitBindingFilterImpl filter) {
        this.database = database;
        this.filter = filter;
    }

    @Override
    public void run(ResultCallback2 callback) throws ServiceException {
        SalesPointCircuitBindingDao dao = new SalesPointCircuitBindingDao();
        dao.database = database;
        // Filter fields map to key fields one to one: id to ids, idSalesPoint to salesPointIds,
        // idCircuit to circuitIds, idWallet to walletIds, idAuthenticator to authenticatorIds,
        // with clock and live copied as they are.
        SalesPointCircuitBindingKeys bindingQuery = new SalesPointCircuitBindingKeys();
        bindingQuery.ids = filter.id;
        bindingQuery.salesPointIds = filter.idSalesPoint;
        bindingQuery.circuitIds = filter.idCircuit;
        bindingQuery.walletIds = filter.idWallet;
        bindingQuery.authenticatorIds = filter.idAuthenticator;
        bindingQuery.clock = filter.clock;
        bindingQuery.live = filter.live;


        // Starts as null, but it is either assigned in the try or the method exits through
        // ServiceException, so this path never passes null to the callback.
        PagedResult result = null;
        try {
            QueryResult r = dao.query(null, null, bindingQuery);
            // The total comes from the DAO's count, while the records are cast to a raw ArrayList
            // for the mapper.
            result = new PagedResult<>(r.count, SalesPointCircuitBindingMapper.toSalesPointCircuitBindings((ArrayList) r.records));
        } catch (AppException e) {
            throw new ServiceException(e);
        }

        // Called once, and only after a successful query.
        callback.onResult(result);
    }
}
