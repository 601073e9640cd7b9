package com.torvifen.cassanova.bl.service.api.entity;


/**
 * Filter of /license: the sales points whose licenses are listed.
 */
public interface LicenseFilter {

    Long[] getIdSalesPoint();

    void setIdSalesPoint(Long[] idSalesPoint);

}
