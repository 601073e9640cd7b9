/*
 * Carries the manual-discount log data as thirteen public fields. Paired JSONElement annotations
 * on each getter and setter map these fields to JSON, and Parcelable moves them between Android
 * components. writeToParcel writes the fields in declaration order, and CREATOR reads them back in
 * that same order into a fresh instance. FixedDiscountApplyAdditionalInfoImpl reuses the fields
 * and repeats this order before adding its own. Setters assign and return this so calls can be
 * chained.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.permission.entity.DiscountApplyAdditionalInfo;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.JSONElement;

/**
 * What a role log records about a discount applied by hand to a bill row: the new variation, the row and the bill.
 */
public class DiscountApplyAdditionalInfoImpl implements DiscountApplyAdditionalInfo {

    /**
     * Builds the instance with the no-arg constructor and assigns the public fields straight from
     * the parcel, with thirteen reads matching writeToParcel's thirteen writes. Reading in another
     * order would cast a value of the wrong type into a field. For example, reading idCategory
     * first would receive the BigDecimal written first and throw ClassCastException.
     */
    public static final Parcelable.Creator<DiscountApplyAdditionalInfo> CREATOR = new Parcelable.Creator<DiscountApplyAdditionalInfo>() {
        @Override
        public DiscountApplyAdditionalInfo createFromParcel(Parcel source) {
            DiscountApplyAdditionalInfoImpl instance = new DiscountApplyAdditionalInfoImpl();
            // BigDecimal and Date are not among Parcel's dedicated value types, so they travel as
            // Serializable values through writeValue and readValue. String and Boolean use
            // Parcel's own type tags.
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
            return instance;
        }

        // Returns an array of the requested size with null slots, typed as the interface so it
        // fits the Parcelable.Creator<DiscountApplyAdditionalInfo> contract.
        @Override
        public DiscountApplyAdditionalInfo[] newArray(int size) {
            return new DiscountApplyAdditionalInfo[size];
        }
    };

    /**
     * Fields are public so the CREATORs here and in FixedDiscountApplyAdditionalInfoImpl can fill
     * them directly. Every one is a reference type, so a fresh instance holds nulls until the
     * fields are set or read from a parcel.
     */
    public BigDecimal variationNew;
    /**
     * Holds the variation expressed as a percentage next to the amount in variationNew. Nothing in
     * this class derives one from the other.
     */
    public BigDecimal percentageVariationNew;
    public String idCategory;
    public String idItem;
    public String itemName;
    public String presetVariationDescription;
    public Boolean subtotal;
    public String idBill;
    public String billType;
    public Date billDate;
    public String billNumber;
    public String tableName;
    public String orderCode;

    public DiscountApplyAdditionalInfoImpl() {
    }

    /**
     * Each getter and its setter repeat the same JSONElement name and type, so the serializer
     * reads and writes the field under one key. Keep the pair identical when renaming a key.
     */
    @Override
    @JSONElement(name = "variationNew", type = BigDecimal.class)
    public BigDecimal getVariationNew() {
        return this.variationNew;
    }

    /**
     * Setters return this typed as DiscountApplyAdditionalInfo. On a
     * FixedDiscountApplyAdditionalInfoImpl the chain keeps working, but the static type no longer
     * offers setVariationType.
     */
    @Override
    @JSONElement(name = "variationNew", type = BigDecimal.class)
    public DiscountApplyAdditionalInfo setVariationNew(BigDecimal variationNew) {
        this.variationNew = variationNew;
        return this;
    }

    @Override
    @JSONElement(name = "percentageVariationNew", type = BigDecimal.class)
    public BigDecimal getPercentageVariationNew() {
        return this.percentageVariationNew;
    }

    @Override
    @JSONElement(name = "percentageVariationNew", type = BigDecimal.class)
    public DiscountApplyAdditionalInfo setPercentageVariationNew(BigDecimal percentageVariationNew) {
        this.percentageVariationNew = percentageVariationNew;
        return this;
    }

    @Override
    @JSONElement(name = "idCategory", type = String.class)
    public String getIdCategory() {
        return this.idCategory;
    }

    @Override
    @JSONElement(name = "idCategory", type = String.class)
    public DiscountApplyAdditionalInfo setIdCategory(String idCategory) {
        this.idCategory = idCategory;
        return this;
    }

    @Override
    @JSONElement(name = "idItem", type = String.class)
    public String getIdItem() {
        return this.idItem;
    }

    @Override
    @JSONElement(name = "idItem", type = String.class)
    public DiscountApplyAdditionalInfo setIdItem(String idItem) {
        this.idItem = idItem;
        return this;
    }

    @Override
    @JSONElement(name = "itemName", type = String.class)
    public String getItemName() {
        return this.itemName;
    }

    @Override
    @JSONElement(name = "itemName", type = String.class)
    public DiscountApplyAdditionalInfo setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    @Override
    @JSONElement(name = "presetVariationDescription", type = String.class)
    public String getPresetVariationDescription() {
        return this.presetVariationDescription;
    }

    @Override
    @JSONElement(name = "presetVariationDescription", type = String.class)
    public DiscountApplyAdditionalInfo setPresetVariationDescription(String presetVariationDescription) {
        this.presetVariationDescription = presetVariationDescription;
        return this;
    }

    @Override
    @JSONElement(name = "subtotal", type = Boolean.class)
    public Boolean getSubtotal() {
        return this.subtotal;
    }

    @Override
    @JSONElement(name = "subtotal", type = Boolean.class)
    public DiscountApplyAdditionalInfo setSubtotal(Boolean subtotal) {
        this.subtotal = subtotal;
        return this;
    }

    @Override
    @JSONElement(name = "idBill", type = String.class)
    public String getIdBill() {
        return this.idBill;
    }

    @Override
    @JSONElement(name = "idBill", type = String.class)
    public DiscountApplyAdditionalInfo setIdBill(String idBill) {
        this.idBill = idBill;
        return this;
    }

    @Override
    @JSONElement(name = "billType", type = String.class)
    public String getBillType() {
        return this.billType;
    }

    @Override
    @JSONElement(name = "billType", type = String.class)
    public DiscountApplyAdditionalInfo setBillType(String billType) {
        this.billType = billType;
        return this;
    }

    @Override
    @JSONElement(name = "billDate", type = Date.class)
    public Date getBillDate() {
        return this.billDate;
    }

    @Override
    @JSONElement(name = "billDate", type = Date.class)
    public DiscountApplyAdditionalInfo setBillDate(Date billDate) {
        this.billDate = billDate;
        return this;
    }

    @Override
    @JSONElement(name = "billNumber", type = String.class)
    public String getBillNumber() {
        return this.billNumber;
    }

    @Override
    @JSONElement(name = "billNumber", type = String.class)
    public DiscountApplyAdditionalInfo setBillNumber(String billNumber) {
        this.billNumber = billNumber;
        return this;
    }

    @Override
    @JSONElement(name = "tableName", type = String.class)
    public String getTableName() {
        return this.tableName;
    }

    @Override
    @JSONElement(name = "tableName", type = String.class)
    public DiscountApplyAdditionalInfo setTableName(String tableName) {
        this.tableName = tableName;
        return this;
    }

    @Override
    @JSONElement(name = "orderCode", type = String.class)
    public String getOrderCode() {
        return this.orderCode;
    }

    @Override
    @JSONElement(name = "orderCode", type = String.class)
    public DiscountApplyAdditionalInfo setOrderCode(String orderCode) {
        this.orderCode = orderCode;
        return this;
    }

    /**
     * Returns 0: the contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the thirteen fields in declaration order with writeValue, which records a type tag
     * before each value and so carries nulls. CREATOR must read them in this exact order. The
     * flags argument is not used.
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
    }
}
