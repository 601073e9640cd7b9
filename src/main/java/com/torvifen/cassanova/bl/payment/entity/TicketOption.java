/*
 * Declares one face value of a voucher, tied to its Ticket by idTicket; its own setters return the
 * TicketOption for chaining.
 */
package com.torvifen.cassanova.bl.payment.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A face value of a meal voucher (ticket): the amount it pays.
 */
public interface TicketOption extends Parcelable, SynchronizedEntity {

    BigDecimal getAmount();

    TicketOption setAmount(BigDecimal amount);

    String getIdTicket();

    TicketOption setIdTicket(String idTicket);

    Boolean getLocal();

    TicketOption setLocal(Boolean local);

    @Override
    String getId();

    /**
     * Declared to return BaseEntity, so TicketOption setters can't be chained after setId.
     */
    @Override
    BaseEntity setId(String id);

}
