/*
 * Wraps one page request for custom payments as a Task: the finder, bounds and filter are fixed at
 * construction and used when run is called.
 */
package com.torvifen.cassanova.manager;

import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentFilterImpl;

import query.QueryRequest.ResultCallback2;
import app.service.ServiceException;
import app.payment.service.CustomPaymentFinderImpl;
import task.Task;

public final class CustomPaymentTask implements Task {
    public final CustomPaymentFinderImpl service;
    public final Integer from;
    public final Integer to;
    public final CustomPaymentFilterImpl filter;

    public CustomPaymentTask(CustomPaymentFinderImpl service, Integer from, Integer to, CustomPaymentFilterImpl filter) {
        this.service = service;
        this.from = from;
        this.to = to;
        this.filter = filter;
    }

    @Override
    public final void run(ResultCallback2 callback) throws ServiceException {
        // from and to go to findPage unchanged, with null as the third argument. A
        // ServiceException from findPage propagates, and the callback is then not invoked.
        callback.onResult(this.service.findPage(this.from, this.to, null, this.filter));
    }
}
