/*
 * Declares the app settings as nullable boxed values behind getter and setter pairs. Each setter
 * returns the settings object itself, so several changes chain in one expression.
 */
package com.torvifen.cassanova.bl.settings.entity;

/**
 * The app's own settings, kept as JSON in a private file (RistoSettingsStore fills the defaults).
 */
public interface ApplicationSettings {

    Boolean getForcePayment();

    ApplicationSettings setForcePayment(Boolean forcePayment);

    Boolean getShowPayment();

    ApplicationSettings setShowPayment(Boolean showPayment);

    Boolean getAuthentication();

    ApplicationSettings setAuthentication(Boolean authentication);

    /**
     * Like every value here this may be null, and the interface fixes no range for it.
     */
    Integer getItemColumnNumber();

    ApplicationSettings setItemColumnNumber(Integer itemColumnNumber);

    Boolean getLabelIcon();

    ApplicationSettings setLabelIcon(Boolean labelIcon);

    Boolean getWarehouseIndication();

    ApplicationSettings setWarehouseIndication(Boolean warehouseIndication);

    Boolean getAutomaticPrint();

    ApplicationSettings setAutomaticPrint(Boolean automaticPrint);

    /**
     * These two are free-form strings: the interface fixes no set of allowed values for the
     * reconciliation account or the scale barcode mode.
     */
    String getReconciliationSalesAccount();

    ApplicationSettings setReconciliationSalesAccount(String reconciliationSalesAccount);

    String getScaleBarcodeMode();

    ApplicationSettings setScaleBarcodeMode(String scaleBarcodeMode);

    Boolean getPrintZeroPrice();

    ApplicationSettings setPrintZeroPrice(Boolean printZeroPrice);

    Boolean getResetResearch();

    ApplicationSettings setResetResearch(Boolean resetResearch);

    Boolean getPrintWorkshiftDetails();

    ApplicationSettings setPrintWorkshiftDetails(Boolean printWorkshiftDetails);

    Boolean getEnableWorkshiftDetails();

    ApplicationSettings setEnableWorkshiftDetails(Boolean enableWorkshiftDetails);
}
