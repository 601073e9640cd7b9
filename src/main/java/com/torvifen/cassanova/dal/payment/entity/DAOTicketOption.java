package com.torvifen.cassanova.dal.payment.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the ticket_option table: one face value of a ticket.
 */
public interface DAOTicketOption extends DAOSynchronizedEntity {
    String getId();

    BigDecimal getAmount();

    String getIdTicket();

    Boolean getLocal();
}
