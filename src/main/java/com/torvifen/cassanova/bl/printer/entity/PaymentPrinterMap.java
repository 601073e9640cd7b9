package com.torvifen.cassanova.bl.printer.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import payment.PaymentType;

/**
 * Payment printer map as the backend syncs it; its fields mirror the stored row (DAOPaymentPrinterMapImpl).
 */
public interface PaymentPrinterMap extends Parcelable, SynchronizedEntity {

    String getIdPrinter();

    PaymentPrinterMap setIdPrinter(String idPrinter);

    PaymentType getPaymentType();

    PaymentPrinterMap setPaymentType(PaymentType paymentType);

    String getIdCustomPayment();

    PaymentPrinterMap setIdCustomPayment(String idCustomPayment);

    String getValue();

    PaymentPrinterMap setValue(String value);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);


    /**
     * The customPayment itself, attached by the mapping service (null when not loaded).
     */
    CustomPayment getCustomPayment();

    PaymentPrinterMap setCustomPayment(CustomPayment customPayment);
}
