/*
 * Holds a failed step's message, details and error code in mutable public fields that its getters
 * read directly.
 */
package com.torvifen.cassanova.procedure.statemachine.entity.impl;

import com.torvifen.cassanova.procedure.statemachine.entity.StepError;

/** A step's error, filled in by the step that fails. */
public class StepErrorImpl implements StepError {

    public String message;

    public String details;

    /**
     * Neither constructor sets this field. It is null until it is assigned directly.
     */
    public String errorCode;

    public StepErrorImpl() {
    }

    public StepErrorImpl(String message, String details) {
        this.message = message;
        this.details = details;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getDetails() {
        return details;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }
}
