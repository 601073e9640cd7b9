/*
 * Bundles two untyped values used in one of two ways. As a Task, execute casts them to a customer
 * display finder and its filter and hands the finder's results to the callback. As an IOSupplier,
 * get applies the first value, an IOFunction, to whatever the second value supplies.
 */
package com.torvifen.cassanova.manager;

import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayFilterImpl;

import java.io.IOException;
import java.util.function.Supplier;

import query.QueryRequest;
import customerdisplay.service.CustomerDisplayFinder;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.Uncheck;
import app.service.ServiceException;
import tasks.Task;

/**
 * Holds two captured values. As a {@link Task} they are a customer display finder and its filter,
 * as an {@link IOSupplier} a function and a supplier.
 */
public final class FilteredCustomerDisplayQuery implements Task, IOSupplier {
    public final Object first;
    public final Object second;

    public FilteredCustomerDisplayQuery(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute(QueryRequest.ResultCallback resultCallback) throws ServiceException {
        // The finder receives null as its first argument, and the found displays go to the
        // callback rather than being returned.
        resultCallback.onResult(((CustomerDisplayFinder) first).find(null, (CustomerDisplayFilterImpl) second));
    }

    @Override
    public Supplier asSupplier() {
        return IOSupplier.super.asSupplier();
    }

    @Override
    public Object get() throws IOException {
        // The supplier runs first, and its IOException propagates before the function is applied.
        // Either cast fails with ClassCastException if the fields hold the finder and filter
        // instead.
        return ((IOFunction) first).apply(((IOSupplier) second).get());
    }

    public Object getUnchecked() {
        // Uncheck.get rethrows an IOException from get wrapped as an UncheckedIOException, for
        // callers that cannot declare checked exceptions.
        return Uncheck.get(this);
    }
}
