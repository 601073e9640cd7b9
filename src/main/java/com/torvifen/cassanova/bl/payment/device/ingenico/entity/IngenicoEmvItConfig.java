package com.torvifen.cassanova.bl.payment.device.ingenico.entity;

/**
 * Connection of an Ingenico EMV (Italy) payment terminal over TCP: its address and port, and
 * whether the terminal prints the ticket.
 */
public interface IngenicoEmvItConfig {

    String getAddress();

    Integer getPort();

    Boolean getPrintTicketOnPOS();
}
