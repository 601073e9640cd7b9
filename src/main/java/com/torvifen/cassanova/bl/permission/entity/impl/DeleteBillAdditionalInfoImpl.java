/*
 * Captures a deleted bill's id, type, number and amount as a mutable value object. It converts to
 * JSON through annotated getter and setter pairs and to an Android Parcel through writeToParcel
 * and CREATOR. The parcel form is four unnamed values in the order idBill, billType, number,
 * amount, which both sides must share. Each setter returns this instance, so calls can be chained.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.bl.permission.entity.DeleteBillAdditionalInfo;

import java.math.BigDecimal;

import org.daltelin.framework.serialization.JSONElement;

public class DeleteBillAdditionalInfoImpl implements DeleteBillAdditionalInfo {
	
	/** Implementation CREATOR for Android Parcelable interface */
	public static final Parcelable.Creator<DeleteBillAdditionalInfo> CREATOR = new Parcelable.Creator<DeleteBillAdditionalInfo>() {
		@Override public DeleteBillAdditionalInfo createFromParcel(Parcel source) {
			DeleteBillAdditionalInfoImpl instance = new DeleteBillAdditionalInfoImpl();
			// The reads follow the write order exactly. Because the first three values are all
			// Strings, a reordering would not fail but would quietly mix up id, type and number.
			instance.idBill = (String) source.readValue(String.class.getClassLoader());
			instance.billType = (String) source.readValue(String.class.getClassLoader());
			instance.number = (String) source.readValue(String.class.getClassLoader());
			// BigDecimal is rebuilt from its serialized form, which includes the scale. For
			// example, 12.50 comes back as 12.50 rather than 12.5.
			instance.amount = (BigDecimal) source.readValue(BigDecimal.class.getClassLoader());
			return instance;
		}

		@Override
		public DeleteBillAdditionalInfo[] newArray(int size) {
			// Lets the Parcel machinery allocate a typed array; every slot starts as null.
			return new DeleteBillAdditionalInfo[size];
		}
	};
	
	/** Serialized object attributes */
	public String idBill;
	public String billType;
	public String number;
	public BigDecimal amount;

	public DeleteBillAdditionalInfoImpl() {

	}
	
	/**
	 * The key and type must match those on setAmount, so that both JSON directions map to this
	 * field.
	 */
	@Override
	@JSONElement(name="amount", type=BigDecimal.class)
	public BigDecimal getAmount() {
		return this.amount;
	}

	@Override
	@JSONElement(name="billType", type=String.class)
	public String getBillType() {
		return this.billType;
	}
	
	@Override
	@JSONElement(name="idBill", type=String.class)
	public String getIdBill() {
		return this.idBill;
	}

	@Override
	@JSONElement(name="number", type=String.class)
	public String getNumber() {
		return this.number;
	}

	@Override
	@JSONElement(name="amount", type=BigDecimal.class)
	public DeleteBillAdditionalInfo setAmount(BigDecimal amount) {
		this.amount = amount;
		return this;
	}

	@Override
	@JSONElement(name="billType", type=String.class)
	public DeleteBillAdditionalInfo setBillType(String billType) {
		this.billType = billType;
		return this;
	}
	
	@Override
	@JSONElement(name="idBill", type=String.class)
	public DeleteBillAdditionalInfo setIdBill(String idBill) {
		this.idBill = idBill;
		return this;
	}

	@Override
	@JSONElement(name="number", type=String.class)
	public DeleteBillAdditionalInfo setNumber(String number) {
		this.number = number;
		return this;
	}

	/** Android Parcel function to send implementation data */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// This order defines the parcel layout and must stay mirrored in createFromParcel.
		dest.writeValue(this.idBill);
		dest.writeValue(this.billType);
		dest.writeValue(this.number);
		dest.writeValue(this.amount);
	}

	/** Android Parcelable function */
	@Override
	public final int describeContents() {
		// Zero means the flattened data holds no file descriptors.
		return 0;
	}
}
