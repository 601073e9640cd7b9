package com.torvifen.cassanova.app.db.settings.entity;

/**
 * Value of the EINVOICE_TO_SDI_SENDING_ENABLED setting: whether e-invoices are sent on.
 */
public interface EInvoiceSettingValue {

    Boolean getValue();
}
