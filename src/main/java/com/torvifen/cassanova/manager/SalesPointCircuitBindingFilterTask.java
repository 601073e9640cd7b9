package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.talrotix.entity.impl.SalesPointCircuitBindingFilterImpl;

import java.util.ArrayList;

import query.QueryRequest.ResultCallback2;
import app.dao.AppException;
import app.service.ServiceException;
import app.db.salespoint.SalesPointCircuitBindingDao;
import app.talrotix.mapper.SalesPointCircuitBindingMapper;
import moneticaquery.SalesPointCircuitBindingQuery;
import paging.PagedResult;
import query.QueryResult;
import task.Task;

/**
 * Turns the filter into a query and returns every matching binding as a single page.
 */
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
        SalesPointCircuitBindingQuery bindingQuery = new SalesPointCircuitBindingQuery();
        // Every filter field must be copied here, or the query ignores it.
        bindingQuery.id = filter.id;
        bindingQuery.idSalesPoint = filter.idSalesPoint;
        bindingQuery.idCircuit = filter.idCircuit;
        bindingQuery.idWallet = filter.idWallet;
        bindingQuery.idAuthenticator = filter.idAuthenticator;
        bindingQuery.idSalesPoints = filter.idSalesPoints;
        bindingQuery.idCircuits = filter.idCircuits;
        bindingQuery.idWallets = filter.idWallets;
        bindingQuery.idAuthenticators = filter.idAuthenticators;
        bindingQuery.live = filter.live;


        PagedResult result = null;
        try {
            // Queries unpaged, with null bounds. r.count must be an Integer or the cast fails, and
            // the callback runs only on success.
            QueryResult r = dao.query(null, null, bindingQuery);
            result = new PagedResult<>((Integer) r.count, SalesPointCircuitBindingMapper.toSalesPointCircuitBindings((ArrayList) r.items));
        } catch (AppException e) {
            throw new ServiceException(e);
        }

        callback.onResult(result);
    }
}
