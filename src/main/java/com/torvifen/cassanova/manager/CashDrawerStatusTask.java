/*
 * Runs one customer-display feature lookup for a callback. The finder and filter are fixed at
 * construction, and run hands the finder's result straight to the callback.
 */
package com.torvifen.cassanova.manager;

import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayFeatureFilterImpl;

import app.service.ServiceException;
import customerdisplay.service.CustomerDisplayFeatureFinder;
import query.QueryRequest;
import task.Task;

/**
 * Finds the customer-display features matching the captured filter, all fields, in stored order.
 */
public final class CashDrawerStatusTask implements Task {

    public final CustomerDisplayFeatureFinder finder;

    public final CustomerDisplayFeatureFilterImpl filter;

    public CashDrawerStatusTask(CustomerDisplayFeatureFinder finder, CustomerDisplayFeatureFilterImpl filter) {
        this.finder = finder;
        this.filter = filter;
    }

    @Override
    public void run(QueryRequest.ResultCallback2 callback) throws ServiceException {
        // The two leading arguments are null, so only the filter narrows the search. A
        // ServiceException from find leaves run before the callback is reached.
        callback.onResult(finder.find(null, null, filter));
    }
}
