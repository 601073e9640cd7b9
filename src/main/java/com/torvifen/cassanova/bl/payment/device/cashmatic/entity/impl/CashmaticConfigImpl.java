package com.torvifen.cassanova.bl.payment.device.cashmatic.entity.impl;

import com.torvifen.cassanova.bl.payment.device.cashmatic.entity.CashmaticConfig;
import org.daltelin.framework.serialization.JSONElement;

/** The CashmaticConfig as the serializer reads and writes it through the annotated accessors. */
public class CashmaticConfigImpl implements CashmaticConfig {

    public String address;

    public CashmaticConfigImpl() {
    }

    @Override
    @JSONElement(name = "address")
    public String getAddress() {
        return address;
    }

    @JSONElement(name = "address")
    public void setAddress(String address) {
        this.address = address;
    }
}
