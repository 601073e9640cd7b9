/*
 * Holds the details of a receipt issued from a table: the bill's id, type, number and date, the
 * table name and the order code. It is a mutable value object with two transport forms. JSON uses
 * annotated getter and setter pairs, and the Android Parcel uses writeToParcel and CREATOR, which
 * exchange the six fields as unnamed values in one shared order. billDate is the only non-String
 * field; JSON marks it with DateType.DATETIME, and the Parcel carries it as a tagged Date. Each
 * setter returns this instance, so calls can be chained.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.bl.permission.entity.ComandiReceiptFromTableAdditionalInfo;

import java.util.Date;

import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

public class ComandiReceiptFromTableAdditionalInfoImpl implements ComandiReceiptFromTableAdditionalInfo {

	/** Implementation CREATOR for Android Parcelable interface */
	public static final Parcelable.Creator<ComandiReceiptFromTableAdditionalInfo> CREATOR = new Parcelable.Creator<ComandiReceiptFromTableAdditionalInfo>() {
		@Override
		public ComandiReceiptFromTableAdditionalInfo createFromParcel(Parcel source) {
			// The creator assigns the public fields directly, in the same order writeToParcel
			// used: idBill, billType, billNumber, billDate, tableName, orderCode. Reading one
			// value too many or too few would shift every following field.
			ComandiReceiptFromTableAdditionalInfoImpl instance = new ComandiReceiptFromTableAdditionalInfoImpl();
			instance.idBill = (String) source.readValue(String.class.getClassLoader());
			instance.billType = (String) source.readValue(String.class.getClassLoader());
			instance.billNumber = (String) source.readValue(String.class.getClassLoader());
			// The Date comes back as a new object rebuilt from its serialized form; a null written
			// here is returned as null.
			instance.billDate = (Date) source.readValue(Date.class.getClassLoader());
			instance.tableName = (String) source.readValue(String.class.getClassLoader());
			instance.orderCode = (String) source.readValue(String.class.getClassLoader());
			return instance;
		}

		@Override
		public ComandiReceiptFromTableAdditionalInfo[] newArray(int size) {
			// Lets the Parcel machinery allocate a typed array; every element starts as null.
			return new ComandiReceiptFromTableAdditionalInfo[size];
		}
	};
	
	/** Serialized object attributes */
	public String idBill;
	public String billType;
	public String billNumber;
	/**
	 * Nullable; both JSON and Parcel paths pass a missing date through as null.
	 */
	public Date billDate;
	public String tableName;
	public String orderCode;

	public ComandiReceiptFromTableAdditionalInfoImpl() {

	}
	
	/**
	 * Getter and setter share the name, type and dateType settings. Keep them identical so that
	 * writing and reading the key agree.
	 */
	@Override
	@JSONElement(name="billDate", type=Date.class, dateType=DateType.DATETIME)
	public Date getBillDate() {
		return this.billDate;
	}

	@Override
	@JSONElement(name="billNumber", type=String.class)
	public String getBillNumber() {
		return this.billNumber;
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
	@JSONElement(name="orderCode", type=String.class)
	public String getOrderCode() {
		return this.orderCode;
	}
	
	@Override
	@JSONElement(name="tableName", type=String.class)
	public String getTableName() {
		return this.tableName;
	}
	
	/**
	 * Must mirror the annotation on getBillDate, including DateType.DATETIME.
	 */
	@Override
	@JSONElement(name="billDate", type=Date.class, dateType=DateType.DATETIME)
	public ComandiReceiptFromTableAdditionalInfo setBillDate(Date billDate) {
		this.billDate = billDate;
		return this;
	}

	@Override
	@JSONElement(name="billNumber", type=String.class)
	public ComandiReceiptFromTableAdditionalInfo setBillNumber(String billNumber) {
		this.billNumber = billNumber;
		return this;
	}

	@Override
	@JSONElement(name="billType", type=String.class)
	public ComandiReceiptFromTableAdditionalInfo setBillType(String billType) {
		this.billType = billType;
		return this;
	}

	@Override
	@JSONElement(name="idBill", type=String.class)
	public ComandiReceiptFromTableAdditionalInfo setIdBill(String idBill) {
		this.idBill = idBill;
		return this;
	}

	@Override
	@JSONElement(name="orderCode", type=String.class)
	public ComandiReceiptFromTableAdditionalInfo setOrderCode(String orderCode) {
		this.orderCode = orderCode;
		return this;
	}

	@Override
	@JSONElement(name="tableName", type=String.class)
	public ComandiReceiptFromTableAdditionalInfo setTableName(String tableName) {
		this.tableName = tableName;
		return this;
	}

	/** Android Parcel function to send implementation data */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Writes the six fields in the order that createFromParcel reads them. A new field should
		// be appended at the same position on both sides.
		dest.writeValue(this.idBill);
		dest.writeValue(this.billType);
		dest.writeValue(this.billNumber);
		dest.writeValue(this.billDate);
		dest.writeValue(this.tableName);
		dest.writeValue(this.orderCode);
	}

	/** Android Parcelable function */
	@Override
	public final int describeContents() {
		// Zero means the flattened data holds no file descriptors.
		return 0;
	}
}
