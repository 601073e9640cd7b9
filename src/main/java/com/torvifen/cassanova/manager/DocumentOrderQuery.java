/*
 * Runs a document order search as a task against one SQLite database. execute builds an order
 * finder, a numbering lookup and a table lookup, each on the same database. It wires them into a
 * document order service and hands that service's results for the stored filter to the callback.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.bill.entity.impl.DocumentOrderFilterImpl;

import query.QueryRequest;
import app.documents.numbering.DocumentNumberingService;
import app.db.numbering.DocumentNumberingRetriever;
import app.purchase.DocumentOrderService;
import app.service.ServiceException;
import app.orders.TableService;
import app.database2.TableDao;
import tasks.Task;

public final class DocumentOrderQuery
implements Task {
    public final SQLiteDatabase database;
    public final DocumentOrderFilterImpl filter;

    public DocumentOrderQuery(SQLiteDatabase database, DocumentOrderFilterImpl filter) {
        this.database = database;
        // The filter is kept by reference, so changes made to it before execute runs are seen by
        // the search.
        this.filter = filter;
    }

    @Override
    public final void execute(QueryRequest.ResultCallback resultCallback) throws ServiceException {
        app.sqlite2.DocumentOrderQuery documentOrderFinder = new app.sqlite2.DocumentOrderQuery(this.database);
        DocumentOrderService documentOrderService = new DocumentOrderService(documentOrderFinder, null);
        DocumentNumberingRetriever documentNumberingRetriever = new DocumentNumberingRetriever(this.database);
        DocumentNumberingService documentNumberingService = new DocumentNumberingService(documentNumberingRetriever);
        TableDao tableDao = new TableDao(this.database);
        TableService tableService = new TableService(tableDao);
        // Both lookups are attached after the service is constructed and before findOrders is
        // called, so the search runs with them in place.
        documentOrderService.numberingLookup = documentNumberingService;
        documentOrderService.tableLookup = tableService;
        // The results go straight to the callback rather than being returned, and a
        // ServiceException from the search propagates out of execute.
        resultCallback.onResult(documentOrderService.findOrders(null, this.filter));
    }
}
