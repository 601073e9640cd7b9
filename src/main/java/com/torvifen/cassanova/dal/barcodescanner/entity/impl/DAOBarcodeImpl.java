/*
 * Carries one barcode row, adding eight fields of its own to the synchronized-entity state of its
 * superclass. Code assigns the public fields directly, and the final getters expose them through
 * DAOBarcode. The Parcel constructor mirrors writeToParcel: super(in) consumes the superclass part
 * before the eight fields are read back in the order they were written.
 */
package com.torvifen.cassanova.dal.barcodescanner.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import app.barcode.model.BarcodeType;

import com.google.zxing.BarcodeFormat;
import com.torvifen.cassanova.dal.barcodescanner.entity.DAOBarcode;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

/**
 * Barcode row whose fields the reader and writer set and read directly; parcelled after the
 * inherited synchronized-entity state.
 */
public class DAOBarcodeImpl extends DAOSynchronizedEntityImpl implements DAOBarcode {

    /**
     * Public and mutable. A field that is never assigned stays null.
     */
    public String id;
    public String value;
    public Boolean enableForSale;
    public BarcodeType barcodeType;
    public BarcodeFormat barcodeFormat;
    public String idSku;
    public Boolean local;
    public String idSupplier;

    /**
     * Leaves the superclass state to its no-argument constructor and every field null.
     */
    public DAOBarcodeImpl() {
        super();
    }

    public DAOBarcodeImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping two reads would put a value in
     * the wrong field or throw ClassCastException at the cast.
     */
    public DAOBarcodeImpl(Parcel in) {
        super(in);
        id = (String) in.readValue(String.class.getClassLoader());
        value = (String) in.readValue(String.class.getClassLoader());
        enableForSale = (Boolean) in.readValue(Boolean.class.getClassLoader());
        barcodeType = (BarcodeType) in.readValue(BarcodeType.class.getClassLoader());
        barcodeFormat = (BarcodeFormat) in.readValue(BarcodeFormat.class.getClassLoader());
        idSku = (String) in.readValue(String.class.getClassLoader());
        local = (Boolean) in.readValue(Boolean.class.getClassLoader());
        idSupplier = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Typed on the interface, so a caller reading a DAOBarcode from a parcel does not need to know
     * this class.
     */
    public static final Parcelable.Creator<DAOBarcode> CREATOR = new Parcelable.Creator<DAOBarcode>() {
        @Override
        public final DAOBarcode createFromParcel(Parcel in) {
            return new DAOBarcodeImpl(in);
        }

        @Override
        public final DAOBarcode[] newArray(int size) {
            return new DAOBarcode[size];
        }
    };

    /**
     * The getters are final, so a subclass cannot change what the interface reports from the
     * public fields.
     */
    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final Boolean getEnableForSale() {
        return enableForSale;
    }

    @Override
    public final BarcodeType getBarcodeType() {
        return barcodeType;
    }

    @Override
    public final BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    @Override
    public final String getIdSku() {
        return idSku;
    }

    @Override
    public final Boolean getLocal() {
        return local;
    }

    @Override
    public final String getIdSupplier() {
        return idSupplier;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first, matching the super(in) call that starts the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeValue(value);
        dest.writeValue(enableForSale);
        dest.writeValue(barcodeType);
        dest.writeValue(barcodeFormat);
        dest.writeValue(idSku);
        dest.writeValue(local);
        dest.writeValue(idSupplier);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
