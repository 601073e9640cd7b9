/*
 * Declares a voucher kind with its description, local flag and TicketOption face values, passable
 * in a Parcel; its own setters return the Ticket for chaining.
 */
package com.torvifen.cassanova.bl.payment.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A meal voucher (ticket) accepted as payment, with its face values.
 */
public interface Ticket extends Parcelable, SynchronizedEntity {

    String getDescription();

    Ticket setDescription(String description);

    Boolean getLocal();

    Ticket setLocal(Boolean local);

    List<TicketOption> getTicketOptions();

    Ticket setTicketOptions(List<TicketOption> ticketOptions);

    @Override
    String getId();

    /**
     * Returns BaseEntity, not Ticket, so a chain ending in setId loses the Ticket setters.
     */
    @Override
    BaseEntity setId(String id);

}
