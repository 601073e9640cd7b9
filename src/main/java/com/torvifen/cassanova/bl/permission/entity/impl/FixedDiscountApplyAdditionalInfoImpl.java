/*
 * Extends the manual-discount log data with a variationType string, inheriting the thirteen public
 * fields and their JSON-annotated accessors. Its own CREATOR and writeToParcel handle all fourteen
 * fields: the inherited thirteen in the parent's order, then variationType last.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.permission.entity.FixedDiscountApplyAdditionalInfo;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.JSONElement;

/**
 * What a role log records about a customer, fidelity or organization discount on a bill row: the discount info and its variation type.
 */
public class FixedDiscountApplyAdditionalInfoImpl extends DiscountApplyAdditionalInfoImpl implements FixedDiscountApplyAdditionalInfo {

    /**
     * Declaring CREATOR here hides the parent's, so unparceling a
     * FixedDiscountApplyAdditionalInfoImpl builds this subclass rather than the base class and
     * reads the extra field. The first thirteen reads copy the parent's order. variationType must
     * be read last because writeToParcel writes it last.
     */
    public static final Parcelable.Creator<FixedDiscountApplyAdditionalInfo> CREATOR = new Parcelable.Creator<FixedDiscountApplyAdditionalInfo>() {
        @Override
        public FixedDiscountApplyAdditionalInfo createFromParcel(Parcel source) {
            FixedDiscountApplyAdditionalInfoImpl instance = new FixedDiscountApplyAdditionalInfoImpl();
            instance.variationNew = (BigDecimal) source.readValue(BigDecimal.class.getClassLoader());
            instance.percentageVariationNew = (BigDecimal) source.readValue(BigDecimal.class.getClassLoader());
            instance.idCategory = (String) source.readValue(String.class.getClassLoader());
            instance.idItem = (String) source.readValue(String.class.getClassLoader());
            instance.itemName = (String) source.readValue(String.class.getClassLoader());
            instance.presetVariationDescription = (String) source.readValue(String.class.getClassLoader());
            instance.subtotal = (Boolean) source.readValue(Boolean.class.getClassLoader());
            instance.idBill = (String) source.readValue(String.class.getClassLoader());
            instance.billType = (String) source.readValue(String.class.getClassLoader());
            instance.billDate = (Date) source.readValue(Date.class.getClassLoader());
            instance.billNumber = (String) source.readValue(String.class.getClassLoader());
            instance.tableName = (String) source.readValue(String.class.getClassLoader());
            instance.orderCode = (String) source.readValue(String.class.getClassLoader());
            instance.variationType = (String) source.readValue(String.class.getClassLoader());
            return instance;
        }

        @Override
        public FixedDiscountApplyAdditionalInfo[] newArray(int size) {
            return new FixedDiscountApplyAdditionalInfo[size];
        }
    };

    /**
     * Public like the inherited fields so this class's CREATOR can assign it; it stays null until
     * set or read from a parcel.
     */
    public String variationType;

    public FixedDiscountApplyAdditionalInfoImpl() {
    }

    @Override
    @JSONElement(name = "variationType", type = String.class)
    public String getVariationType() {
        return this.variationType;
    }

    /**
     * Returns the FixedDiscountApplyAdditionalInfo type, so a chain starting here can reach the
     * parent's setters. After one of those, though, the static type drops back to
     * DiscountApplyAdditionalInfo.
     */
    @Override
    @JSONElement(name = "variationType", type = String.class)
    public FixedDiscountApplyAdditionalInfo setVariationType(String variationType) {
        this.variationType = variationType;
        return this;
    }

    /**
     * Returns 0, as the parent does: there are no file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Repeats the parent's thirteen writes instead of calling super.writeToParcel, then appends
     * variationType. A field added to the parent has to be added here and to both CREATORs at the
     * same position; otherwise reads shift by one and casts fail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(variationNew);
        dest.writeValue(percentageVariationNew);
        dest.writeValue(idCategory);
        dest.writeValue(idItem);
        dest.writeValue(itemName);
        dest.writeValue(presetVariationDescription);
        dest.writeValue(subtotal);
        dest.writeValue(idBill);
        dest.writeValue(billType);
        dest.writeValue(billDate);
        dest.writeValue(billNumber);
        dest.writeValue(tableName);
        dest.writeValue(orderCode);
        dest.writeValue(variationType);
    }
}
