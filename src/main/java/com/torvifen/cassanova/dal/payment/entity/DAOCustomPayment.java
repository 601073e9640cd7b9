/*
 * Read-only view of a shop-defined payment method: its descriptions, change and gateway flags,
 * collectable type, external id and payment system, plus inherited sync metadata.
 */
package com.torvifen.cassanova.dal.payment.entity;

import com.torvifen.cassanova.bl.payment.entity.CollectableType;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the custom_payment table: a payment method the shop defines.
 */
public interface DAOCustomPayment extends DAOSynchronizedEntity {
    String getId();

    String getDescription();

    Boolean getChangeEnabled();

    /**
     * Typed with a business-layer class, so this data-layer interface depends on the bl package.
     */
    CollectableType getCollectableType();

    Boolean getLocal();

    String getExternalId();

    String getPaymentSystem();

    Boolean getPaymentGateway();

    String getLocalizedDescription();
}
