/*
 * Implements ExceptionTracker as a no-op: its three callbacks have empty bodies, so every
 * throwable, service error and event handed to it is discarded. The @Inject constructor lets
 * injection build it with no dependencies.
 */
package com.torvifen.cassanova.tracker.logger;

import android.os.Bundle;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import tracker.ExceptionTracker;
import useractions.ServiceError;

public class LoggerExceptionTracker implements ExceptionTracker {

    @Inject
    public LoggerExceptionTracker() {
    }

    @Override
    public final void logThrowable(Throwable throwable) {
    }

    @Override
    public final void logServiceException(ServiceError serviceError, Bundle bundle) {
    }

    @Override
    public final void logEvent(@NonNull String eventName, @NonNull String value, Bundle extras) {
    }
}
