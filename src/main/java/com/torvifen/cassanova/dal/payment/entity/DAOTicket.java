package com.torvifen.cassanova.dal.payment.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the ticket table: a meal-voucher issuer.
 */
public interface DAOTicket extends DAOSynchronizedEntity {
    String getId();

    String getDescription();

    Boolean getLocal();
}
