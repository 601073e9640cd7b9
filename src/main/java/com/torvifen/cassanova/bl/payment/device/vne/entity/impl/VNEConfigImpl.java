package com.torvifen.cassanova.bl.payment.device.vne.entity.impl;

import com.torvifen.cassanova.bl.payment.device.vne.entity.VNEConfig;
import org.daltelin.framework.serialization.JSONElement;

/** The VNEConfig as the serializer reads and writes it through the annotated accessors. */
public class VNEConfigImpl implements VNEConfig {

    public String address;

    public VNEConfigImpl() {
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
