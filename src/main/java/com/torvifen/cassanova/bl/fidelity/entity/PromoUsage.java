package com.torvifen.cassanova.bl.fidelity.entity;

import android.os.Parcelable;

/**
 * One use of an app promotion by a customer device.
 */
public interface PromoUsage extends Parcelable {

    Long getIdAppPromo();

    void setIdAppPromo(Long idAppPromo);

    Long getIdAppCustomerDevice();

    void setIdAppCustomerDevice(Long idAppCustomerDevice);

    Integer getQuantity();

    void setQuantity(Integer quantity);

}
