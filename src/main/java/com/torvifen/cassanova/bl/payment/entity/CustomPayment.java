package com.torvifen.cassanova.bl.payment.entity;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import java.util.List;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A payment method the shop defines (card circuits, vouchers, external payment systems): whether it gives change and how its amount is collected.
 */
public interface CustomPayment extends Parcelable, SynchronizedEntity {

    String getDescription();

    CustomPayment setDescription(String description);

    String getLocalizedDescription();

    CustomPayment setLocalizedDescription(String localizedDescription);

    List<LocalizedString> getLocalizedDescriptions();

    CustomPayment setLocalizedDescriptions(List<LocalizedString> localizedDescriptions);

    Boolean getChangeEnabled();

    CustomPayment setChangeEnabled(Boolean changeEnabled);

    CollectableType getCollectableType();

    CustomPayment setCollectableType(CollectableType collectableType);

    Boolean getLocal();

    CustomPayment setLocal(Boolean local);

    String getExternalId();

    CustomPayment setExternalId(String externalId);

    String getPaymentSystem();

    CustomPayment setPaymentSystem(String paymentSystem);

    Boolean getPaymentGateway();

    CustomPayment setPaymentGateway(Boolean paymentGateway);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

    /** The payment sources (e.g. card kinds) an external payment system may take for this payment, or null for any. */
    List<String> getSourceTypes();

    CustomPayment setSourceTypes(List<String> sourceTypes);
}
