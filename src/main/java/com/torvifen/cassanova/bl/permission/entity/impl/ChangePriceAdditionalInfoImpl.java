/*
 * Carries an item's id and name plus a list of per-sales-mode prices. It maps to JSON through
 * annotated getter and setter pairs and to an Android Parcel through writeToParcel and CREATOR.
 * The list is the only part that needs framing: it is written as a count followed by its elements,
 * with -1 standing for a null list. This lets the reader tell a null list apart from an empty one.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.bl.permission.entity.ChangePriceAdditionalInfo;
import com.torvifen.cassanova.bl.permission.entity.PriceForSaleMode;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.daltelin.framework.serialization.JSONElement;

public class ChangePriceAdditionalInfoImpl implements ChangePriceAdditionalInfo {
	
	/** Implementation CREATOR for Android Parcelable interface */
	public static final Parcelable.Creator<ChangePriceAdditionalInfo> CREATOR = new Parcelable.Creator<ChangePriceAdditionalInfo>() {
		@Override public ChangePriceAdditionalInfo createFromParcel(Parcel source) {
			ChangePriceAdditionalInfoImpl instance = new ChangePriceAdditionalInfoImpl();
			instance.idItem = (String) source.readValue(String.class.getClassLoader());
			instance.itemName = (String) source.readValue(String.class.getClassLoader());
			// The count decides what comes back. A count of -1 leaves the field null, 0 gives an
			// empty LinkedList, and 2 reads exactly two values into a new list. A count that
			// disagrees with the elements that follow would misalign every later read.
			int size = source.readInt();
			if(size >= 0) {
				instance.pricesForSalesMode = new LinkedList<PriceForSaleMode>();
				for(int i = 0; i < size; i++) {
					// readValue resolves the concrete element class with the interface's class
					// loader, and the result is cast to PriceForSaleMode.
					instance.pricesForSalesMode.add((PriceForSaleMode) source.readValue(PriceForSaleMode.class.getClassLoader()));
				}
			}
			return instance;
		}

		@Override
		public ChangePriceAdditionalInfo[] newArray(int size) {
			return new ChangePriceAdditionalInfo[size];
		}
	};
	
	/** Serialized object attributes */
	public List<PriceForSaleMode> pricesForSalesMode;
	public String idItem;
	public String itemName;

	public ChangePriceAdditionalInfoImpl() {
		
	}
	
	@Override
	@JSONElement(name="idItem", type=String.class)
	public String getIdItem() {
		return this.idItem;
	}

	@Override
	@JSONElement(name="itemName", type=String.class)
	public String getItemName() {
		return this.itemName;
	}

	/**
	 * JSON declares the list as an ArrayList of PriceForSaleModeImpl, while the parcel path
	 * rebuilds a LinkedList, so callers should rely only on the List interface. The stored list
	 * itself is returned, so changes a caller makes to it change this object.
	 */
	@Override
	@JSONElement(name="pricesForSalesMode", type=ArrayList.class, generic=PriceForSaleModeImpl.class)
	public List<PriceForSaleMode> getPricesForSalesMode() {
		return this.pricesForSalesMode;
	}
	
	@Override
	@JSONElement(name="idItem", type=String.class)
	public ChangePriceAdditionalInfo setIdItem(String idItem) {
		this.idItem = idItem;
		return this;
	}
	
	@Override
	@JSONElement(name="itemName", type=String.class)
	public ChangePriceAdditionalInfo setItemName(String itemName) {
		this.itemName = itemName;
		return this;
	}
	
	@Override
	@JSONElement(name="pricesForSalesMode", type=ArrayList.class, generic=PriceForSaleModeImpl.class)
	public ChangePriceAdditionalInfo setPricesForSalesMode(List<PriceForSaleMode> pricesForSalesMode) {
		this.pricesForSalesMode = pricesForSalesMode;
		return this;
	}

	/** Android Parcel function to send implementation data */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.idItem);
		dest.writeValue(this.itemName);
		// The null check must come before size(). A null list has no size and is written as the -1
		// marker instead.
		if(this.pricesForSalesMode != null) {
			dest.writeInt(this.pricesForSalesMode.size());
			for(PriceForSaleMode p : this.pricesForSalesMode) {
				// Each element goes through writeValue, so it must be of a type that writeValue
				// can flatten.
				dest.writeValue(p);
			}
		} else {
			dest.writeInt(-1);
		}
	}

	/** Android Parcelable function */
	@Override
	public final int describeContents() {
		return 0;
	}
}
