package com.torvifen.cassanova.dal.printer.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import payment.PaymentType;

/**
 * Maps a payment type (or custom payment) to the printer that prints it.
 */
public interface DAOPaymentPrinterMap extends DAOSynchronizedEntity {

    String getId();

    String getIdPrinter();

    PaymentType getPaymentType();

    String getIdCustomPayment();

    String getValue();
}
