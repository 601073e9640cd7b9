/*
 * Bundles twenty-two row values with the inherited synchronized-entity state and moves them across
 * an Android Parcel. Those values are ids for sku, department, tax, category, item, sales mode,
 * preset variation and user, plus amounts, flags, a note and a sales type. writeToParcel writes
 * the superclass part and then every field in declaration order. CREATOR rebuilds the object
 * through the Parcel constructor and reads the fields back in that same order. The getters only
 * return the public fields, often under a name that puts Id first, as getIdSku returns skuId.
 */
package com.torvifen.cassanova.dal.fentemex.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.fentemex.entity.DAOFenteMexItem;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.math.BigDecimal;
import java.util.Date;

import sales.SalesType;

/**
 * One row of a parked bill, tied to it by fenteMexId. Every field is a nullable wrapper, and
 * writeValue/readValue carry a null through a parcel as null.
 */
public class DAOFenteMexItemImpl extends DAOSynchronizedEntityImpl implements DAOFenteMexItem {

    public String id;
    public String fenteMexId;
    public String skuId;
    public String departmentId;
    public String taxId;
    public String categoryId;
    public String itemId;
    public String salesModeId;
    public Integer rowNumber;
    public BigDecimal quantity;
    public Integer packages;
    public BigDecimal price;
    public BigDecimal percentageVariation;
    public BigDecimal variation;
    public Boolean subtotal;
    public Boolean menu;
    public String note;
    public Boolean printed;
    public String presetVariationId;
    public String userRistoId;
    public SalesType salesType;
    public Boolean composition;

    /**
     * Only passes the parcel to the superclass; every row field stays null unless CREATOR fills it
     * afterwards.
     */
    public DAOFenteMexItemImpl(Parcel in) {
        super(in);
    }

    /**
     * Each readValue pulls the next tagged value, so this list must keep the same length and order
     * as the writes in writeToParcel. Adding or moving a field on one side only shifts every later
     * value: adjacent strings swap silently, and a mismatched wrapper type fails its cast.
     */
    public static final Parcelable.Creator<DAOFenteMexItem> CREATOR = new Parcelable.Creator<DAOFenteMexItem>() {
        @Override
        public final DAOFenteMexItem createFromParcel(Parcel in) {
            // Created through the Parcel constructor, and so the superclass, before any field here
            // is read, matching writeToParcel, which writes the superclass part first.
            DAOFenteMexItemImpl daoFenteMexItem = new DAOFenteMexItemImpl(in);
            daoFenteMexItem.id = (String) in.readValue(String.class.getClassLoader());
            daoFenteMexItem.fenteMexId = (String) in.readValue(String.class.getClassLoader());
            daoFenteMexItem.skuId = (String) in.readValue(String.class.getClassLoader());
            daoFenteMexItem.departmentId = (String) in.readValue(String.class.getClassLoader());
            daoFenteMexItem.taxId = (String) in.readValue(String.class.getClassLoader());
            daoFenteMexItem.categoryId = (String) in.readValue(String.class.getClassLoader());
            daoFenteMexItem.itemId = (String) in.readValue(String.class.getClassLoader());
            daoFenteMexItem.salesModeId = (String) in.readValue(String.class.getClassLoader());
            daoFenteMexItem.rowNumber = (Integer) in.readValue(Integer.class.getClassLoader());
            daoFenteMexItem.quantity = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
            daoFenteMexItem.packages = (Integer) in.readValue(Integer.class.getClassLoader());
            daoFenteMexItem.price = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
            daoFenteMexItem.percentageVariation = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
            daoFenteMexItem.variation = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
            daoFenteMexItem.subtotal = (Boolean) in.readValue(Boolean.class.getClassLoader());
            daoFenteMexItem.menu = (Boolean) in.readValue(Boolean.class.getClassLoader());
            daoFenteMexItem.note = (String) in.readValue(String.class.getClassLoader());
            daoFenteMexItem.printed = (Boolean) in.readValue(Boolean.class.getClassLoader());
            daoFenteMexItem.presetVariationId = (String) in.readValue(String.class.getClassLoader());
            daoFenteMexItem.userRistoId = (String) in.readValue(String.class.getClassLoader());
            // salesType goes through the same writeValue and readValue pair as the others, so it
            // must be a type Parcel.writeValue can marshal, or writeToParcel throws.
            daoFenteMexItem.salesType = (SalesType) in.readValue(SalesType.class.getClassLoader());
            daoFenteMexItem.composition = (Boolean) in.readValue(Boolean.class.getClassLoader());
            return daoFenteMexItem;
        }

        // Returns an array of nulls for Parcel's typed-array reads; its element type is the
        // interface, so it can hold any DAOFenteMexItem.
        @Override
        public final DAOFenteMexItem[] newArray(int size) {
            return new DAOFenteMexItem[size];
        }
    };

    /**
     * flags reaches only the superclass; writeValue here takes no flags. The superclass write must
     * stay first because CREATOR consumes that part before reading the row fields.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeValue(fenteMexId);
        dest.writeValue(skuId);
        dest.writeValue(departmentId);
        dest.writeValue(taxId);
        dest.writeValue(categoryId);
        dest.writeValue(itemId);
        dest.writeValue(salesModeId);
        dest.writeValue(rowNumber);
        // quantity, price, percentageVariation and variation are BigDecimal, which writeValue
        // stores as a Serializable, so their scale survives the round trip.
        dest.writeValue(quantity);
        dest.writeValue(packages);
        dest.writeValue(price);
        dest.writeValue(percentageVariation);
        dest.writeValue(variation);
        dest.writeValue(subtotal);
        dest.writeValue(menu);
        dest.writeValue(note);
        dest.writeValue(printed);
        dest.writeValue(presetVariationId);
        dest.writeValue(userRistoId);
        dest.writeValue(salesType);
        dest.writeValue(composition);
    }

    /**
     * Returns 0: nothing here needs the file-descriptor flag.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Every row field starts null.
     */
    public DAOFenteMexItemImpl() {
        super();
    }

    /**
     * Sets only inherited state; all twenty-two row fields start null.
     */
    public DAOFenteMexItemImpl(Long idLocale, Date dateCreation, Boolean sync) {
        super(idLocale, dateCreation, sync);
    }

    @Override
    public final Boolean getComposition() {
        return composition;
    }

    @Override
    public final String getId() {
        return id;
    }

    /**
     * Getter names put Id first and fields put it last, so getIdCategory reads categoryId.
     */
    @Override
    public final String getIdCategory() {
        return categoryId;
    }

    @Override
    public final String getIdDepartment() {
        return departmentId;
    }

    @Override
    public final String getIdItem() {
        return itemId;
    }

    @Override
    public final String getIdFenteMex() {
        return fenteMexId;
    }

    @Override
    public final String getIdPresetVariation() {
        return presetVariationId;
    }

    @Override
    public final String getIdSalesMode() {
        return salesModeId;
    }

    @Override
    public final String getIdSku() {
        return skuId;
    }

    @Override
    public final String getIdTax() {
        return taxId;
    }

    @Override
    public final String getIdUserRisto() {
        return userRistoId;
    }

    @Override
    public final Boolean getMenu() {
        return menu;
    }

    @Override
    public final String getNote() {
        return note;
    }

    @Override
    public final Integer getPackages() {
        return packages;
    }

    @Override
    public final BigDecimal getPercentageVariation() {
        return percentageVariation;
    }

    @Override
    public final BigDecimal getPrice() {
        return price;
    }

    @Override
    public final Boolean getPrinted() {
        return printed;
    }

    @Override
    public final BigDecimal getQuantity() {
        return quantity;
    }

    @Override
    public final Integer getRowNumber() {
        return rowNumber;
    }

    @Override
    public final SalesType getSalesType() {
        return salesType;
    }

    @Override
    public final Boolean getSubtotal() {
        return subtotal;
    }

    @Override
    public final BigDecimal getVariation() {
        return variation;
    }
}
