package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriodFilter;

import j$.time.Instant;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import query.QueryRequest;
import app.db.ShiftPeriodReader;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import app.service.ServiceException;
import app.reservation.ShiftPeriodService;
import tasks.Task;

/**
 * Holds two captured values whose meaning depends on the interface in use: a database and a shift period
 * filter for {@link Task}, a file and an instant for {@link IOBooleanSupplier}, two functions for
 * {@link IOFunction}.
 */
public final class FileOlderThanCondition implements Task, IOBooleanSupplier, IOFunction {
    public final Object first;
    public final Object second;

    public FileOlderThanCondition(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void execute(QueryRequest.ResultCallback resultCallback) throws ServiceException {
        // Task path. Both casts assume the database and filter pairing. An instance built for the
        // file or function paths fails here with a ClassCastException.
        SQLiteDatabase database = (SQLiteDatabase) this.first;
        ShiftPeriodFilter filter = (ShiftPeriodFilter) this.second;
        ShiftPeriodReader reader = new ShiftPeriodReader(database);
        // A fresh reader and service are built over the given database on each run. The first
        // argument to find is null.
        resultCallback.onResult(new ShiftPeriodService(reader).find(null, filter));
    }

    /**
     * This and the other composition overrides pass this object along and cast no field, so they
     * work with any pairing.
     */
    @Override
    public IOConsumer andThen(Consumer consumer) {
        return org.apache.commons.io.function.e0_2.a(this, consumer);
    }

    @Override
    public Object apply(Object o) throws IOException {
        // Function path. It reads both fields as IO functions, and other pairings fail the casts.
        return org.apache.commons.io.function.e0_2.p((IOFunction) first, (IOFunction) second, o);
    }

    @Override
    public BooleanSupplier asBooleanSupplier() {
        return org.apache.commons.io.function.s_2.a(this);
    }

    @Override
    public Function asFunction() {
        return org.apache.commons.io.function.e0_2.e(this);
    }

    @Override
    public IOFunction compose(Function function) {
        return org.apache.commons.io.function.e0_2.f(this, function);
    }

    @Override
    public boolean getAsBoolean() {
        // Boolean path. It reads the fields as a File and an Instant, and other pairings fail the
        // casts.
        return FileUtils.k((File) this.first, (Instant) this.second);
    }

    @Override
    public IOConsumer andThen(IOConsumer consumer) {
        return org.apache.commons.io.function.e0_2.b(this, consumer);
    }

    @Override
    public IOFunction compose(IOFunction function) {
        return org.apache.commons.io.function.e0_2.g(this, function);
    }

    @Override
    public IOFunction andThen(Function function) {
        return org.apache.commons.io.function.e0_2.c(this, function);
    }

    @Override
    public IOSupplier compose(Supplier supplier) {
        return org.apache.commons.io.function.e0_2.h(this, supplier);
    }

    @Override
    public IOFunction andThen(IOFunction function) {
        return org.apache.commons.io.function.e0_2.d(this, function);
    }

    @Override
    public IOSupplier compose(IOSupplier supplier) {
        return org.apache.commons.io.function.e0_2.i(this, supplier);
    }
}
