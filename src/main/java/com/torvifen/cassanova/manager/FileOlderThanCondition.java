/*
 * Bundles two untyped values and reads them differently for each role it plays. As a Task, execute
 * treats them as a database and a shift period filter and hands the matching shift periods to the
 * callback. As an IOFunction, apply passes its input through the first function and then the
 * second. getAsBoolean treats them as a file and an instant and asks Commons IO whether the file
 * is older. Each use casts the fields, so values of the wrong type for the role in use fail with
 * ClassCastException. The andThen, compose and asFunction overrides only forward to the interface
 * defaults.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriodFilter;

import java.time.Instant;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import query.QueryRequest;
import app.db.ShiftPeriodReader;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import app.service.ServiceException;
import app.reservation.ShiftPeriodService;
import tasks.Task;

/**
 * Holds two captured values whose meaning depends on the interface in use: a database and a shift period
 * filter for {@link Task}, a file and an instant for {@link #getAsBoolean}, two functions for
 * {@link IOFunction}.
 */
public final class FileOlderThanCondition implements Task, IOFunction {
    public final Object first;
    public final Object second;

    public FileOlderThanCondition(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute(QueryRequest.ResultCallback resultCallback) throws ServiceException {
        // Task use needs first to be an SQLiteDatabase and second a ShiftPeriodFilter, or these
        // casts throw ClassCastException.
        SQLiteDatabase database = (SQLiteDatabase) this.first;
        ShiftPeriodFilter filter = (ShiftPeriodFilter) this.second;
        ShiftPeriodReader reader = new ShiftPeriodReader(database);
        // The reader and the service are created fresh on each execute, and the found periods go
        // to the callback rather than being returned.
        resultCallback.onResult(new ShiftPeriodService(reader).findShiftPeriods(null, filter));
    }

    @Override
    public IOConsumer andThen(Consumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public Object apply(Object o) throws IOException {
        // The first function runs before the second. For example, if first adds one and second
        // doubles, apply(3) yields 8. An IOException from either function propagates unchanged.
        return ((IOFunction) second).apply(((IOFunction) first).apply(o));
    }

    public BooleanSupplier asBooleanSupplier() {
        // The supplier calls getAsBoolean on every invocation, so each call re-checks the file
        // against the instant.
        return this::getAsBoolean;
    }

    @Override
    public Function asFunction() {
        return IOFunction.super.asFunction();
    }

    @Override
    public IOFunction compose(Function function) {
        return IOFunction.super.compose(function);
    }

    public boolean getAsBoolean() {
        // True when the file's last-modified time is before the captured instant. This use needs
        // first to be a File and second an Instant.
        return FileUtils.isFileOlder((File) this.first, (Instant) this.second);
    }

    @Override
    public IOConsumer andThen(IOConsumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public IOFunction compose(IOFunction function) {
        return IOFunction.super.compose(function);
    }

    @Override
    public IOFunction andThen(Function function) {
        return IOFunction.super.andThen(function);
    }

    @Override
    public IOSupplier compose(Supplier supplier) {
        return IOFunction.super.compose(supplier);
    }

    @Override
    public IOFunction andThen(IOFunction function) {
        return IOFunction.super.andThen(function);
    }

    @Override
    public IOSupplier compose(IOSupplier supplier) {
        return IOFunction.super.compose(supplier);
    }
}
