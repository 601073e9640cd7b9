package com.torvifen.cassanova.bl.payment.device.pax.entity.impl;

import com.torvifen.cassanova.bl.payment.device.pax.entity.PaxConfig;
import org.daltelin.framework.serialization.JSONElement;

/**
 * The PaxConfig stored as JSON in a payment device's configuration: the serializer reads and writes
 * it through the annotated accessors.
 */
public class PaxConfigImpl implements PaxConfig {

    public Boolean printTicketOnPOS;

    public PaxConfigImpl() {
    }

    public PaxConfigImpl(Boolean printTicketOnPOS) {
        this.printTicketOnPOS = printTicketOnPOS;
    }

    @Override
    @JSONElement(name = "printTicketOnPOS")
    public Boolean getPrintTicketOnPOS() {
        return printTicketOnPOS;
    }

    @JSONElement(name = "printTicketOnPOS")
    public void setPrintTicketOnPOS(Boolean printTicketOnPOS) {
        this.printTicketOnPOS = printTicketOnPOS;
    }
}
