/*
 * Holds three order-ticket print flags as boxed Booleans that JSON maps through matching getter
 * and setter pairs, one JSONElement key per property, named as the property. Each setter returns
 * this for chaining. A flag that no setter has reached stays null, which is neither true nor
 * false.
 */
package com.torvifen.cassanova.bl.settings.entity.impl;

import com.torvifen.cassanova.bl.settings.entity.DocumentOrderSettings;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of DocumentOrderSettings mapped to JSON through the getter and setter annotations.
 */
public class DocumentOrderSettingsImpl implements DocumentOrderSettings {

    /**
     * The three flags are independent: no setter reads or changes another field.
     */
    private Boolean mPrintCustomerInfoOnOrderTicket;

    private Boolean mPrintDeliveryInfoOnOrderTicket;

    private Boolean mPrintDeliveryChannelInfoOnOrderTicket;

    /**
     * All three fields start null.
     */
    public DocumentOrderSettingsImpl() {

    }

    /**
     * Returns null when unset, so unboxing it straight into a boolean throws NullPointerException.
     */
    @JSONElement(name = "printCustomerInfoOnOrderTicket", type = Boolean.class)
    public Boolean getPrintCustomerInfoOnOrderTicket() {
        return mPrintCustomerInfoOnOrderTicket;
    }

    @JSONElement(name = "printCustomerInfoOnOrderTicket", type = Boolean.class)
    public DocumentOrderSettings setPrintCustomerInfoOnOrderTicket(Boolean printCustomerInfoOnOrderTicket) {
        mPrintCustomerInfoOnOrderTicket = printCustomerInfoOnOrderTicket;
        return this;
    }

    @JSONElement(name = "printDeliveryInfoOnOrderTicket", type = Boolean.class)
    public Boolean getPrintDeliveryInfoOnOrderTicket() {
        return mPrintDeliveryInfoOnOrderTicket;
    }

    @JSONElement(name = "printDeliveryInfoOnOrderTicket", type = Boolean.class)
    public DocumentOrderSettings setPrintDeliveryInfoOnOrderTicket(Boolean printDeliveryInfoOnOrderTicket) {
        mPrintDeliveryInfoOnOrderTicket = printDeliveryInfoOnOrderTicket;
        return this;
    }

    @JSONElement(name = "printDeliveryChannelInfoOnOrderTicket", type = Boolean.class)
    public Boolean getPrintDeliveryChannelInfoOnOrderTicket() {
        return mPrintDeliveryChannelInfoOnOrderTicket;
    }

    /**
     * The getter and setter annotations must keep the same key and type so the property maps to
     * one JSON name.
     */
    @JSONElement(name = "printDeliveryChannelInfoOnOrderTicket", type = Boolean.class)
    public DocumentOrderSettings setPrintDeliveryChannelInfoOnOrderTicket(Boolean printDeliveryChannelInfoOnOrderTicket) {
        mPrintDeliveryChannelInfoOnOrderTicket = printDeliveryChannelInfoOnOrderTicket;
        return this;
    }

}
