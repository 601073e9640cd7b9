package com.torvifen.cassanova.dal.payment.device.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.dal.payment.device.entity.impl.DAOAlroVioMapImpl;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

import payment.PaymentType;

/**
 * Key constants follow the getter names, e.g. IDPAYMENTDEVICE "idAlroVio", not the impl
 * field names such as alroVioId.
 */
public interface DAOAlroVioMap extends Parcelable, DAOSynchronizedEntity {
    String ID = "id";
    String IDPAYMENTDEVICE = "idAlroVio";
    String PAYMENTTYPE = "paymentType";
    String IDCUSTOMPAYMENT = "idCustomPayment";

    String getId();

    String getIdCustomPayment();

    String getIdAlroVio();

    PaymentType getPaymentType();

    DAOAlroVioMapImpl setId(String id);
}
