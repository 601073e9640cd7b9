/*
 * Records the state of an order being deleted: paid and unpaid amounts, seat count, table name,
 * order summary id, status and code. It is a mutable value object that maps to JSON through
 * annotated getter and setter pairs and to an Android Parcel through writeToParcel and CREATOR.
 * The parcel carries seven unnamed values in the order paidAmount, seatsNumber, unpaidAmount,
 * tableName, idOrderSummary, status, code. Any of them may be null. Each setter returns this
 * instance, so calls can be chained.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.bl.permission.entity.DeleteOrderAdditionalInfo;

import java.math.BigDecimal;

import org.daltelin.framework.serialization.JSONElement;

public class DeleteOrderAdditionalInfoImpl implements DeleteOrderAdditionalInfo {
	
	/** Implementation CREATOR for Android Parcelable interface */
	public static final Parcelable.Creator<DeleteOrderAdditionalInfo> CREATOR = new Parcelable.Creator<DeleteOrderAdditionalInfo>() {
		@Override public DeleteOrderAdditionalInfo createFromParcel(Parcel source) {
			DeleteOrderAdditionalInfoImpl instance = new DeleteOrderAdditionalInfoImpl();
			// Each readValue takes the next value in the sequence that writeToParcel produced.
			// Adding a field in the middle on only one side misaligns every later field and can
			// fail a cast, such as reading a String into seatsNumber.
			instance.paidAmount = (BigDecimal) source.readValue(BigDecimal.class.getClassLoader());
			// seatsNumber is a boxed Integer, so a null seat count survives the round trip.
			// Unboxing it to an int without a check would throw a NullPointerException.
			instance.seatsNumber = (Integer) source.readValue(Integer.class.getClassLoader());
			instance.unpaidAmount = (BigDecimal) source.readValue(BigDecimal.class.getClassLoader());
			instance.tableName = (String) source.readValue(String.class.getClassLoader());
			instance.idOrderSummary = (String) source.readValue(String.class.getClassLoader());
			instance.status = (String) source.readValue(String.class.getClassLoader());
			// code is the last value written, so a field added later should be read after it and
			// written after it as well.
			instance.code = (String) source.readValue(String.class.getClassLoader());
			return instance;
		}

		@Override
		public DeleteOrderAdditionalInfo[] newArray(int size) {
			// Lets the Parcel machinery allocate a typed array; every slot starts as null.
			return new DeleteOrderAdditionalInfo[size];
		}
	};
	
	/** Serialized object attributes */
	public BigDecimal paidAmount;
	/**
	 * Nullable boxed count; no range is enforced here, so zero or negative values pass through
	 * unchanged.
	 */
	public Integer seatsNumber;
	public BigDecimal unpaidAmount;
	public String tableName;
	public String idOrderSummary;
	public String status;
	public String code;

	public DeleteOrderAdditionalInfoImpl() {

	}
	
	@Override
	@JSONElement(name="code", type=String.class)
	public String getCode() {
		return this.code;
	}
	
	@Override
	@JSONElement(name="idOrderSummary", type=String.class)
	public String getIdOrderSummary() {
		return this.idOrderSummary;
	}

	@Override
	@JSONElement(name="paidAmount", type=BigDecimal.class)
	public BigDecimal getPaidAmount() {
		return this.paidAmount;
	}

	/**
	 * JSON declares Integer.class to match the boxed field; the setter repeats the same type.
	 */
	@Override
	@JSONElement(name="seatsNumber", type=Integer.class)
	public Integer getSeatsNumber() {
		return this.seatsNumber;
	}

	@Override
	@JSONElement(name="status", type=String.class)
	public String getStatus() {
		return this.status;
	}

	@Override
	@JSONElement(name="tableName", type=String.class)
	public String getTableName() {
		return this.tableName;
	}

	@Override
	@JSONElement(name="unpaidAmount", type=BigDecimal.class)
	public BigDecimal getUnpaidAmount() {
		return this.unpaidAmount;
	}

	/**
	 * The key and type must stay identical to those on getCode, so that JSON reading and writing
	 * agree.
	 */
	@Override
	@JSONElement(name="code", type=String.class)
	public DeleteOrderAdditionalInfo setCode(String code) {
		this.code = code;
		return this;
	}
	
	@Override
	@JSONElement(name="idOrderSummary", type=String.class)
	public DeleteOrderAdditionalInfo setIdOrderSummary(String idOrderSummary) {
		this.idOrderSummary = idOrderSummary;
		return this;
	}
	
	@Override
	@JSONElement(name="paidAmount", type=BigDecimal.class)
	public DeleteOrderAdditionalInfo setPaidAmount(BigDecimal paidAmount) {
		this.paidAmount = paidAmount;
		return this;
	}

	@Override
	@JSONElement(name="seatsNumber", type=Integer.class)
	public DeleteOrderAdditionalInfo setSeatsNumber(Integer seatsNumber) {
		this.seatsNumber = seatsNumber;
		return this;
	}

	@Override
	@JSONElement(name="status", type=String.class)
	public DeleteOrderAdditionalInfo setStatus(String status) {
		this.status = status;
		return this;
	}

	@Override
	@JSONElement(name="tableName", type=String.class)
	public DeleteOrderAdditionalInfo setTableName(String tableName) {
		this.tableName = tableName;
		return this;
	}

	@Override
	@JSONElement(name="unpaidAmount", type=BigDecimal.class)
	public DeleteOrderAdditionalInfo setUnpaidAmount(BigDecimal unpaidAmount) {
		this.unpaidAmount = unpaidAmount;
		return this;
	}

	/** Android Parcel function to send implementation data */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Sets the parcel layout. The amounts and seat count come first, then the four Strings,
		// and createFromParcel reads them back in this sequence.
		dest.writeValue(this.paidAmount);
		dest.writeValue(this.seatsNumber);
		dest.writeValue(this.unpaidAmount);
		dest.writeValue(this.tableName);
		dest.writeValue(this.idOrderSummary);
		dest.writeValue(this.status);
		dest.writeValue(this.code);
	}

	/** Android Parcelable function */
	@Override
	public final int describeContents() {
		// Zero means the flattened data holds no file descriptors.
		return 0;
	}
}
