package com.torvifen.cassanova.procedure.statemachine.entity;

/**
 * Why a procedure step failed: the message shown to the user, its details, and the code of the
 * exception behind it where there was one.
 */
public interface StepError {

    String getMessage();

    String getDetails();

    String getErrorCode();
}
