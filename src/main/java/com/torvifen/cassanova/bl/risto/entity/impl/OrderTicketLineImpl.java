/*
 * Holds one order ticket line as plain mutable fields and carries it across Android Parcel
 * boundaries. A line is built through the full constructor or the fluent setters. writeToParcel
 * then flattens all fourteen fields one after another with Parcel.writeValue, and CREATOR rebuilds
 * them through the protected Parcel constructor, which reads them back in the same sequence. The
 * two parcel methods must agree position by position, so adding, removing or reordering a field
 * means changing both together. The composition list holds lines of the same type, and writeValue
 * writes each of its elements in turn.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.risto.entity.OrderItem;
import com.torvifen.cassanova.bl.risto.entity.OrderItemOptionValue;
import com.torvifen.cassanova.bl.risto.entity.OrderTicketLine;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implementation of OrderTicketLine: plain fields, written to a parcel in declaration order.
 */
public class OrderTicketLineImpl implements OrderTicketLine {

    /**
     * Android looks up a static field named exactly CREATOR to unparcel this type. It is typed on
     * the OrderTicketLine interface, so callers get the interface back, while createFromParcel
     * always rebuilds this class.
     */
    public static final Parcelable.Creator<OrderTicketLine> CREATOR = new Parcelable.Creator<OrderTicketLine>() {

        public OrderTicketLine createFromParcel(Parcel in) {
            return new OrderTicketLineImpl(in);
        }

        public OrderTicketLine[] newArray(int size) {
            // Returns an array of the interface type whose slots are all null, as the
            // Parcelable.Creator contract asks for typed array reads.
            return (new OrderTicketLine[size]);
        }

    };

    private String mIdOrderItem;
    private Sku mSku;
    private Integer mCourse;
    private BigDecimal mQuantity;
    private List<OrderItemOptionValue> mOptionValues;
    private String mNote;
    private Boolean mGlobalTicket;
    private Boolean mProd;
    private OrderItem mMenuOrderItem;
    private String mMenuDescription;
    private BigDecimal mWeight;
    /**
     * Holds lines of the same type inside this one. Parcelling writes each element through
     * writeValue, so every level of nesting adds to the parcel size.
     */
    private List<OrderTicketLine> mCompositionEntry;
    private BigDecimal mUnitQuantity;
    private Integer mRowNumber;

    public OrderTicketLineImpl() {
    }

    /**
     * Assigns all fourteen fields directly, with no copying and no null checks. Lists passed in
     * stay shared with the caller, and any argument may be null.
     */
    public OrderTicketLineImpl(String idOrderItem, Sku sku, Integer course, BigDecimal quantity, List<OrderItemOptionValue> optionValues, String note, Boolean globalTicket, Boolean prod, OrderItem menuOrderItem, String menuDescription, BigDecimal weight, List<OrderTicketLine> compositionEntry, BigDecimal unitQuantity, Integer rowNumber) {
        mIdOrderItem = idOrderItem;
        mSku = sku;
        mCourse = course;
        mQuantity = quantity;
        mOptionValues = optionValues;
        mNote = note;
        mGlobalTicket = globalTicket;
        mProd = prod;
        mMenuOrderItem = menuOrderItem;
        mMenuDescription = menuDescription;
        mWeight = weight;
        mCompositionEntry = compositionEntry;
        mUnitQuantity = unitQuantity;
        mRowNumber = rowNumber;
    }

    /**
     * The suppression is needed because readValue returns Object and the two list casts cannot
     * check element types. A parcel holding other element types fails only later, when an element
     * is used.
     */
    @SuppressWarnings("unchecked")
    protected OrderTicketLineImpl(Parcel in) {
        // Each read consumes the next value written by writeToParcel, in the same order. This
        // class's loader lets readValue resolve app types such as Sku or OrderItem. A value whose
        // runtime type does not match its cast throws ClassCastException here.
        mIdOrderItem = (String) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mSku = (Sku) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mCourse = (Integer) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mQuantity = (BigDecimal) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mOptionValues = (List<OrderItemOptionValue>) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mNote = (String) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mGlobalTicket = (Boolean) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mProd = (Boolean) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mMenuOrderItem = (OrderItem) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mMenuDescription = (String) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mWeight = (BigDecimal) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mCompositionEntry = (List<OrderTicketLine>) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mUnitQuantity = (BigDecimal) in.readValue(OrderTicketLineImpl.class.getClassLoader());
        mRowNumber = (Integer) in.readValue(OrderTicketLineImpl.class.getClassLoader());
    }

    @Override
    public String getIdOrderItem() {
        return mIdOrderItem;
    }

    /**
     * Each setter stores the argument as given, null included, and returns this typed as the
     * interface, so calls can be chained.
     */
    @Override
    public OrderTicketLine setIdOrderItem(String idOrderItem) {
        mIdOrderItem = idOrderItem;
        return this;
    }

    @Override
    public Sku getSku() {
        return mSku;
    }

    @Override
    public OrderTicketLine setSku(Sku sku) {
        mSku = sku;
        return this;
    }

    @Override
    public Integer getCourse() {
        return mCourse;
    }

    @Override
    public OrderTicketLine setCourse(Integer course) {
        mCourse = course;
        return this;
    }

    @Override
    public BigDecimal getQuantity() {
        return mQuantity;
    }

    @Override
    public OrderTicketLine setQuantity(BigDecimal quantity) {
        mQuantity = quantity;
        return this;
    }

    @Override
    public List<OrderItemOptionValue> getOptionValues() {
        return mOptionValues;
    }

    @Override
    public OrderTicketLine setOptionValues(List<OrderItemOptionValue> optionValues) {
        mOptionValues = optionValues;
        return this;
    }

    @Override
    public String getNote() {
        return mNote;
    }

    @Override
    public OrderTicketLine setNote(String note) {
        mNote = note;
        return this;
    }

    @Override
    public Boolean getGlobalTicket() {
        return mGlobalTicket;
    }

    @Override
    public OrderTicketLine setGlobalTicket(Boolean globalTicket) {
        mGlobalTicket = globalTicket;
        return this;
    }

    @Override
    public Boolean getProd() {
        return mProd;
    }

    @Override
    public OrderTicketLine setProd(Boolean prod) {
        mProd = prod;
        return this;
    }

    @Override
    public OrderItem getMenuOrderItem() {
        return mMenuOrderItem;
    }

    @Override
    public OrderTicketLine setMenuOrderItem(OrderItem menuOrderItem) {
        mMenuOrderItem = menuOrderItem;
        return this;
    }

    @Override
    public String getMenuDescription() {
        return mMenuDescription;
    }

    @Override
    public OrderTicketLine setMenuDescription(String menuDescription) {
        mMenuDescription = menuDescription;
        return this;
    }

    @Override
    public BigDecimal getWeight() {
        return mWeight;
    }

    @Override
    public OrderTicketLine setWeight(BigDecimal weight) {
        mWeight = weight;
        return this;
    }

    @Override
    public List<OrderTicketLine> getCompositionEntry() {
        return mCompositionEntry;
    }

    @Override
    public OrderTicketLine setCompositionEntry(List<OrderTicketLine> compositionEntry) {
        mCompositionEntry = compositionEntry;
        return this;
    }

    @Override
    public BigDecimal getUnitQuantity() {
        return mUnitQuantity;
    }

    @Override
    public OrderTicketLine setUnitQuantity(BigDecimal unitQuantity) {
        mUnitQuantity = unitQuantity;
        return this;
    }

    @Override
    public Integer getRowNumber() {
        return mRowNumber;
    }

    @Override
    public OrderTicketLine setRowNumber(Integer rowNumber) {
        mRowNumber = rowNumber;
        return this;
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, nulls included, because writeValue tags each entry with its type.
     * BigDecimal values have no dedicated Parcel type and go through Java serialization. The order
     * here is the contract the Parcel constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mIdOrderItem);
        dest.writeValue(mSku);
        dest.writeValue(mCourse);
        dest.writeValue(mQuantity);
        dest.writeValue(mOptionValues);
        dest.writeValue(mNote);
        dest.writeValue(mGlobalTicket);
        dest.writeValue(mProd);
        dest.writeValue(mMenuOrderItem);
        dest.writeValue(mMenuDescription);
        dest.writeValue(mWeight);
        dest.writeValue(mCompositionEntry);
        dest.writeValue(mUnitQuantity);
        dest.writeValue(mRowNumber);
    }
}
