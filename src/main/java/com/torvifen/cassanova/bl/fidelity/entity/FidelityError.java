package com.torvifen.cassanova.bl.fidelity.entity;


/**
 * The error body the fidelity calls answer with: a numeric errorId and the server's message.
 */
public interface FidelityError {

    Integer getErrorId();

    FidelityError setErrorId(Integer errorId);

    String getErrorMsg();

    FidelityError setErrorMsg(String errorMsg);

}
