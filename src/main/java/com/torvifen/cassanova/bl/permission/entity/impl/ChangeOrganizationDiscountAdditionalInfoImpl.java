/*
 * Holds a change of discount (old and new value) and the customer's id and name as a mutable value
 * object. It moves two ways: to and from JSON, where each getter and setter pair carries the same
 * key and type, and through an Android Parcel, where writeToParcel and CREATOR copy the four
 * public fields in one fixed order. The creator fills the fields directly rather than through the
 * setters. Each setter returns the same instance, so calls can be chained.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.bl.permission.entity.ChangeOrganizationDiscountAdditionalInfo;

import java.math.BigDecimal;

import org.daltelin.framework.serialization.JSONElement;

public class ChangeOrganizationDiscountAdditionalInfoImpl implements ChangeOrganizationDiscountAdditionalInfo {

	/** Implementation CREATOR for Android Parcelable interface */
	public static final Parcelable.Creator<ChangeOrganizationDiscountAdditionalInfo> CREATOR = new Parcelable.Creator<ChangeOrganizationDiscountAdditionalInfo>() {
		// Reads newDiscount, oldDiscount, idCustomer and customerName in exactly the order
		// writeToParcel wrote them. Parcel values carry no field names, so reordering either side
		// puts values into the wrong fields or fails the casts. A null written for any field comes
		// back as null.
		@Override public ChangeOrganizationDiscountAdditionalInfo createFromParcel(Parcel source) {
			ChangeOrganizationDiscountAdditionalInfoImpl instance = new ChangeOrganizationDiscountAdditionalInfoImpl();
			instance.newDiscount = (BigDecimal) source.readValue(BigDecimal.class.getClassLoader());
			instance.oldDiscount = (BigDecimal) source.readValue(BigDecimal.class.getClassLoader());
			instance.idCustomer = (String) source.readValue(String.class.getClassLoader());
			instance.customerName = (String) source.readValue(String.class.getClassLoader());
			return instance;
		}

		@Override
		public ChangeOrganizationDiscountAdditionalInfo[] newArray(int size) {
			// Lets the Parcel machinery allocate a typed array of the interface type; every slot
			// starts as null.
			return new ChangeOrganizationDiscountAdditionalInfo[size];
		}
	};
	
	/** Serialized object attributes */
	public BigDecimal newDiscount;
	public BigDecimal oldDiscount;
	public String idCustomer;
	public String customerName;

	public ChangeOrganizationDiscountAdditionalInfoImpl() {

	}

	@Override
	@JSONElement(name="customerName", type=String.class)
	public String getCustomerName() {
		return this.customerName;
	}
	
	@Override
	@JSONElement(name="idCustomer", type=String.class)
	public String getIdCustomer() {
		return this.idCustomer;
	}
	@Override
	@JSONElement(name="newDiscount", type=BigDecimal.class)
	public BigDecimal getNewDiscount() {
		return this.newDiscount;
	}
	@Override
	@JSONElement(name="oldDiscount", type=BigDecimal.class)
	public BigDecimal getOldDiscount() {
		return this.oldDiscount;
	}
	
	/**
	 * The key and type here must stay identical to those on getCustomerName, so that JSON reading
	 * and writing map to the same field.
	 */
	@Override
	@JSONElement(name="customerName", type=String.class)
	public ChangeOrganizationDiscountAdditionalInfo setCustomerName(String customerName) {
		this.customerName = customerName;
		return this;
	}
	
	@Override
	@JSONElement(name="idCustomer", type=String.class)
	public ChangeOrganizationDiscountAdditionalInfo setIdCustomer(String idCustomer) {
		this.idCustomer = idCustomer;
		return this;
	}
	
	@Override
	@JSONElement(name="newDiscount", type=BigDecimal.class)
	public ChangeOrganizationDiscountAdditionalInfo setNewDiscount(BigDecimal newDiscount) {
		this.newDiscount = newDiscount;
		return this;
	}

	@Override
	@JSONElement(name="oldDiscount", type=BigDecimal.class)
	public ChangeOrganizationDiscountAdditionalInfo setOldDiscount(BigDecimal oldDiscount) {
		this.oldDiscount = oldDiscount;
		return this;
	}

	/** Android Parcel function to send implementation data */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// A BigDecimal has no dedicated Parcel slot, so writeValue stores it with a type tag that
		// readValue uses to rebuild it. A null field is written as a null marker.
		dest.writeValue(this.newDiscount);
		dest.writeValue(this.oldDiscount);
		dest.writeValue(this.idCustomer);
		dest.writeValue(this.customerName);
	}

	/** Android Parcelable function */
	@Override
	public final int describeContents() {
		// Zero means the flattened data holds no file descriptors.
		return 0;
	}
}
