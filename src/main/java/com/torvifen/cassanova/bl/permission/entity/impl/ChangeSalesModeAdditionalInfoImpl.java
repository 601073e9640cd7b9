/*
 * Records a change of sales mode as the ids and descriptions of the old and the new mode. It maps
 * to JSON through annotated getter and setter pairs and to an Android Parcel through writeToParcel
 * and CREATOR. All four values are strings, so the parcel form has no framing beyond the order in
 * which they are written. Each setter returns the same instance, so calls can be chained.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.bl.permission.entity.ChangeSalesModeAdditionalInfo;

import org.daltelin.framework.serialization.JSONElement;

public class ChangeSalesModeAdditionalInfoImpl implements ChangeSalesModeAdditionalInfo {

	/** Implementation CREATOR for Android Parcelable interface */
	public static final Parcelable.Creator<ChangeSalesModeAdditionalInfo> CREATOR = new Parcelable.Creator<ChangeSalesModeAdditionalInfo>() {
		@Override
		public ChangeSalesModeAdditionalInfo createFromParcel(Parcel source) {
			ChangeSalesModeAdditionalInfoImpl instance = new ChangeSalesModeAdditionalInfoImpl();
			instance.salesModeOldDescr = (String) source.readValue(String.class.getClassLoader());
			instance.idSalesModeNew = (String) source.readValue(String.class.getClassLoader());
			instance.idSalesModeOld = (String) source.readValue(String.class.getClassLoader());
			instance.salesModeNewDescr = (String) source.readValue(String.class.getClassLoader());
			return instance;
		}

		@Override
		public ChangeSalesModeAdditionalInfo[] newArray(int size) {
			return new ChangeSalesModeAdditionalInfo[size];
		}
	};
	
	/** Serialized object attributes */
	public String idSalesModeNew;
	/**
	 * Declaration order here does not affect the parcel layout. A new field must be added at the
	 * same position in both writeToParcel and createFromParcel.
	 */
	public String idSalesModeOld;
	public String salesModeNewDescr;
	public String salesModeOldDescr;

	public ChangeSalesModeAdditionalInfoImpl() {

	}
	
	@Override
	@JSONElement(name="idSalesModeNew", type=String.class)
	public String getIdSalesModeNew() {
		return this.idSalesModeNew;
	}
	@Override
	@JSONElement(name="idSalesModeOld", type=String.class)
	public String getIdSalesModeOld() {
		return this.idSalesModeOld;
	}

	@Override
	@JSONElement(name="salesModeNewDescr", type=String.class)
	public String getSalesModeNewDescr() {
		return this.salesModeNewDescr;
	}

	@Override
	@JSONElement(name="salesModeOldDescr", type=String.class)
	public String getSalesModeOldDescr() {
		return this.salesModeOldDescr;
	}

	/**
	 * The key must match the one on getIdSalesModeNew, so that both JSON directions use the same
	 * name.
	 */
	@Override
	@JSONElement(name="idSalesModeNew", type=String.class)
	public ChangeSalesModeAdditionalInfo setIdSalesModeNew(String idSalesModeNew) {
		this.idSalesModeNew = idSalesModeNew;
		return this;
	}

	@Override
	@JSONElement(name="idSalesModeOld", type=String.class)
	public ChangeSalesModeAdditionalInfo setIdSalesModeOld(String idSalesModeOld) {
		this.idSalesModeOld = idSalesModeOld;
		return this;
	}

	@Override
	@JSONElement(name="salesModeNewDescr", type=String.class)
	public ChangeSalesModeAdditionalInfo setSalesModeNewDescr(String salesModeNewDescr) {
		this.salesModeNewDescr = salesModeNewDescr;
		return this;
	}

	@Override
	@JSONElement(name="salesModeOldDescr", type=String.class)
	public ChangeSalesModeAdditionalInfo setSalesModeOldDescr(String salesModeOldDescr) {
		this.salesModeOldDescr = salesModeOldDescr;
		return this;
	}

	/** Android Parcel function to send implementation data */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Starts with the old description, not the first declared field. Keep this sequence
		// mirrored in createFromParcel.
		dest.writeValue(this.salesModeOldDescr);
		dest.writeValue(this.idSalesModeNew);
		dest.writeValue(this.idSalesModeOld);
		dest.writeValue(this.salesModeNewDescr);
	}

	/** Android Parcelable function */
	@Override
	public final int describeContents() {
		// Zero means the flattened data holds no file descriptors.
		return 0;
	}
}
