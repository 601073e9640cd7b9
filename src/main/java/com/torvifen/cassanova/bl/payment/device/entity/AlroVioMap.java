package com.torvifen.cassanova.bl.payment.device.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import payment.PaymentType;

/**
 * Alro vio map as the backend syncs it; its fields mirror the stored row (DAOAlroVioMapImpl).
 */
public interface AlroVioMap extends Parcelable, SynchronizedEntity {

    String getAlroVioId();

    AlroVioMap setAlroVioId(String alroVioId);

    PaymentType getPaymentType();

    AlroVioMap setPaymentType(PaymentType paymentType);

    String getCustomPaymentId();

    AlroVioMap setCustomPaymentId(String customPaymentId);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
