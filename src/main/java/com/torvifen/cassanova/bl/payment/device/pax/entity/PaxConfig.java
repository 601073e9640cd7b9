package com.torvifen.cassanova.bl.payment.device.pax.entity;

/**
 * Settings of a PAX, Nexi or PostePay SmartPOS payment device: whether the POS prints the ticket.
 */
public interface PaxConfig {

    Boolean getPrintTicketOnPOS();
}
