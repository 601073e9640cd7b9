/*
 * Describes a bill closed from a table: its id, type, number, date, table name and order code. It
 * serializes to JSON through annotated getter and setter pairs and to an Android Parcel through
 * writeToParcel and CREATOR. The parcel form is six unnamed values in a fixed order, idBill first
 * and orderCode last, so both sides must list them identically. Only billDate is not a String: its
 * JSON annotation uses DateType.DATETIME, and on the parcel it travels as a tagged Date value.
 * Each setter returns the instance, so calls can be chained.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.bl.permission.entity.ComandiCloseBillFromTableAdditionalInfo;

import java.util.Date;

import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

public class ComandiCloseBillFromTableAdditionalInfoImpl implements ComandiCloseBillFromTableAdditionalInfo {
	
	/** Implementation CREATOR for Android Parcelable interface */
	public static final Parcelable.Creator<ComandiCloseBillFromTableAdditionalInfo> CREATOR = new Parcelable.Creator<ComandiCloseBillFromTableAdditionalInfo>() {
		@Override public ComandiCloseBillFromTableAdditionalInfo createFromParcel(Parcel source) {
			ComandiCloseBillFromTableAdditionalInfoImpl instance = new ComandiCloseBillFromTableAdditionalInfoImpl();
			// Each readValue takes the next value in the order writeToParcel wrote: idBill,
			// billType, billNumber, billDate, tableName, orderCode. A null written for any field
			// is read back as null, so no field is guaranteed to be set.
			instance.idBill = (String) source.readValue(String.class.getClassLoader());
			instance.billType = (String) source.readValue(String.class.getClassLoader());
			instance.billNumber = (String) source.readValue(String.class.getClassLoader());
			// Date is Serializable, so writeValue stores it through the serializable path and
			// readValue rebuilds a new Date object. The cast fails if anything other than a Date
			// sits in this slot.
			instance.billDate = (Date) source.readValue(Date.class.getClassLoader());
			instance.tableName = (String) source.readValue(String.class.getClassLoader());
			instance.orderCode = (String) source.readValue(String.class.getClassLoader());
			return instance;
		}

		@Override
		public ComandiCloseBillFromTableAdditionalInfo[] newArray(int size) {
			// Lets the Parcel machinery allocate a typed array; every slot starts as null.
			return new ComandiCloseBillFromTableAdditionalInfo[size];
		}
	};
	
	/** Serialized object attributes */
	public String idBill;
	public String billType;
	public String billNumber;
	/**
	 * May be null; the parcel round trip keeps a null date as null.
	 */
	public Date billDate;
	public String tableName;
	public String orderCode;

	public ComandiCloseBillFromTableAdditionalInfoImpl() {
		
	}
	
	/**
	 * The same dateType is repeated on setBillDate. Changing one without the other makes JSON
	 * reading and writing treat the field differently.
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
	 * The name, type and dateType must mirror those on getBillDate.
	 */
	@Override
	@JSONElement(name="billDate", type=Date.class, dateType=DateType.DATETIME)
	public ComandiCloseBillFromTableAdditionalInfo setBillDate(Date billDate) {
		this.billDate = billDate;
		return this;
	}

	@Override
	@JSONElement(name="billNumber", type=String.class)
	public ComandiCloseBillFromTableAdditionalInfo setBillNumber(String billNumber) {
		this.billNumber = billNumber;
		return this;
	}

	@Override
	@JSONElement(name="billType", type=String.class)
	public ComandiCloseBillFromTableAdditionalInfo setBillType(String billType) {
		this.billType = billType;
		return this;
	}

	@Override
	@JSONElement(name="idBill", type=String.class)
	public ComandiCloseBillFromTableAdditionalInfo setIdBill(String idBill) {
		this.idBill = idBill;
		return this;
	}

	@Override
	@JSONElement(name="orderCode", type=String.class)
	public ComandiCloseBillFromTableAdditionalInfo setOrderCode(String orderCode) {
		this.orderCode = orderCode;
		return this;
	}

	@Override
	@JSONElement(name="tableName", type=String.class)
	public ComandiCloseBillFromTableAdditionalInfo setTableName(String tableName) {
		this.tableName = tableName;
		return this;
	}
	
	/** Android Parcel function to send implementation data */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// This sequence defines the parcel layout. Inserting a field in the middle shifts every
		// later value that CREATOR reads.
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
