/*
 * Receipt record with three string ids, two Long numbers, a tax code, a VAT number and a lottery
 * code, kept in public fields and read through getters. It crosses Android process or component
 * boundaries as a Parcel. writeToParcel writes the eight values in one fixed order, and
 * CREATOR.createFromParcel reads them back in that same order into a fresh instance. Those two
 * methods must always change together.
 */
package com.torvifen.cassanova.dal.receipt.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.receipt.entity.DAOReceipt;

public class DAOReceiptImpl implements DAOReceipt {
    /**
     * Any mismatch between the read order and the write order is silent when two strings trade
     * places, such as taxCode and vatNumber. It throws ClassCastException when a String lands in
     * one of the Long fields.
     */
    public static final Parcelable.Creator<DAOReceipt> CREATOR = new Parcelable.Creator<DAOReceipt>() {
        @Override // android.os.Parcelable.Creator
        public final DAOReceipt createFromParcel(Parcel parcel) {
            DAOReceiptImpl impl = new DAOReceiptImpl();
            impl.id = (String) parcel.readValue(String.class.getClassLoader());
            impl.idBill = (String) parcel.readValue(String.class.getClassLoader());
            impl.idPrinter = (String) parcel.readValue(String.class.getClassLoader());
            impl.number = (Long) parcel.readValue(Long.class.getClassLoader());
            impl.taxCode = (String) parcel.readValue(String.class.getClassLoader());
            impl.vatNumber = (String) parcel.readValue(String.class.getClassLoader());
            impl.zNumber = (Long) parcel.readValue(Long.class.getClassLoader());
            impl.lotteryCode = (String) parcel.readValue(String.class.getClassLoader());
            return impl;
        }

        @Override // android.os.Parcelable.Creator
        public final DAOReceipt[] newArray(int i) {
            // Returns an array of the requested length whose elements all start as null.
            return new DAOReceipt[i];
        }
    };
    /**
     * Fields are public so createFromParcel can assign them directly; a new instance has every
     * field null until set.
     */
    public String id;
    public String idBill;
    public String idPrinter;
    public String lotteryCode;
    public Long number;
    public String taxCode;
    public String vatNumber;
    public Long zNumber;

    public DAOReceiptImpl() {}

    @Override // com.torvifen.cassanova.dal.receipt.entity.DAOReceipt
    public final String getId() {
        return this.id;
    }

    @Override // com.torvifen.cassanova.dal.receipt.entity.DAOReceipt
    public final String getIdBill() {
        return this.idBill;
    }

    @Override // com.torvifen.cassanova.dal.receipt.entity.DAOReceipt
    public final String getIdPrinter() {
        return this.idPrinter;
    }

    @Override // com.torvifen.cassanova.dal.receipt.entity.DAOReceipt
    public final String getLotteryCode() {
        return this.lotteryCode;
    }

    @Override // com.torvifen.cassanova.dal.receipt.entity.DAOReceipt
    public final Long getNumber() {
        return this.number;
    }

    @Override // com.torvifen.cassanova.dal.receipt.entity.DAOReceipt
    public final String getTaxCode() {
        return this.taxCode;
    }

    @Override // com.torvifen.cassanova.dal.receipt.entity.DAOReceipt
    public final String getVatNumber() {
        return this.vatNumber;
    }

    @Override // com.torvifen.cassanova.dal.receipt.entity.DAOReceipt
    public final Long getZNumber() {
        return this.zNumber;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Zero flags mean the parcel carries no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order differs from the field declaration order, with lotteryCode last, and it
        // is the contract createFromParcel follows. writeValue stores a type tag with each value,
        // so a null field comes back as null.
        parcel.writeValue(this.id);
        parcel.writeValue(this.idBill);
        parcel.writeValue(this.idPrinter);
        parcel.writeValue(this.number);
        parcel.writeValue(this.taxCode);
        parcel.writeValue(this.vatNumber);
        parcel.writeValue(this.zNumber);
        parcel.writeValue(this.lotteryCode);
    }

    // The parameter is ignored; creates an empty instance like the no-argument constructor.
    public DAOReceiptImpl(int i) {}
}
