package com.torvifen.cassanova.bl.fidelity.entity;


/**
 * What the backend answers to posted promotion uses.
 */
public interface PromoUsageError {

    String getCode();

    PromoUsageError setCode(String code);

    String getMessage();

    PromoUsageError setMessage(String message);

}
