/*
 * Holds one option value attached to an order row: the row and option ids, two prices, the
 * resolved OptionValue object, and live, lastUpdate, clock and idSalesPoint. CREATOR rebuilds it
 * through the protected Parcel constructor, which reads the ten fields in exactly the order
 * writeToParcel writes them. Every getter/setter pair carries a JSONElement name except the pairs
 * for the OptionValue object and idSalesPoint. Every setter returns this, so calls can be chained.
 */
package com.torvifen.cassanova.bl.risto.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.risto.entity.OrderItemOptionValue;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of OrderItemOptionValue mapped to JSON through the getter and setter annotations.
 */
public class OrderItemOptionValueImpl implements OrderItemOptionValue {

    /**
     * Android finds this static field by name when unmarshalling. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<OrderItemOptionValue> CREATOR = new Parcelable.Creator<OrderItemOptionValue>() {

        public OrderItemOptionValue createFromParcel(Parcel in) {
            return new OrderItemOptionValueImpl(in);
        }

        public OrderItemOptionValue[] newArray(int size) {
            return (new OrderItemOptionValue[size]);
        }

    };

    private String mId;

    private String mIdOrderItem;

    private String mIdOptionValue;

    /**
     * price and percentagePrice are set independently; nothing in this class derives one from the
     * other.
     */
    private BigDecimal mPrice;

    private BigDecimal mPercentagePrice;

    /**
     * Kept apart from mIdOptionValue: setting either one leaves the other unchanged, so a caller
     * that changes the id must also replace or clear this object to keep them matching.
     */
    private OptionValue mOptionValue;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public OrderItemOptionValueImpl() {
    }

    /**
     * Every field, in the order OrderTicketStep copies a bill row's option: the row it belongs to
     * gives its id.
     */
    public OrderItemOptionValueImpl(String idOrderItem, com.torvifen.cassanova.bl.risto.entity.OrderItem orderItem,
                                    BigDecimal percentagePrice, String idOptionValue, OptionValue optionValue, BigDecimal price,
                                    Long clock, Date lastUpdate, Boolean live, Long idSalesPoint, String id) {
        // percentagePrice comes before price in the parameter list and both are BigDecimal, so
        // swapping those two arguments still compiles and stores each price in the other's field.
        mIdOrderItem = idOrderItem;
        mPercentagePrice = percentagePrice;
        mIdOptionValue = idOptionValue;
        mOptionValue = optionValue;
        mPrice = price;
        mClock = clock;
        mLastUpdate = lastUpdate;
        mLive = live;
        mIdSalesPoint = idSalesPoint;
        mId = id;
    }

    @SuppressWarnings("unchecked")
    protected OrderItemOptionValueImpl(Parcel in) {
        // Reads the ten values in the same order writeToParcel wrote them; the class loader lets
        // readValue resolve the OptionValue's class when it is a Parcelable. A null written by
        // writeValue comes back as null, so unset fields survive a round trip.
        mId = (String) in.readValue(OrderItemOptionValueImpl.class.getClassLoader());
        mIdOrderItem = (String) in.readValue(OrderItemOptionValueImpl.class.getClassLoader());
        mIdOptionValue = (String) in.readValue(OrderItemOptionValueImpl.class.getClassLoader());
        mPrice = (BigDecimal) in.readValue(OrderItemOptionValueImpl.class.getClassLoader());
        mPercentagePrice = (BigDecimal) in.readValue(OrderItemOptionValueImpl.class.getClassLoader());
        mOptionValue = (OptionValue) in.readValue(OrderItemOptionValueImpl.class.getClassLoader());
        mLive = (Boolean) in.readValue(OrderItemOptionValueImpl.class.getClassLoader());
        mLastUpdate = (Date) in.readValue(OrderItemOptionValueImpl.class.getClassLoader());
        mClock = (Long) in.readValue(OrderItemOptionValueImpl.class.getClassLoader());
        mIdSalesPoint = (Long) in.readValue(OrderItemOptionValueImpl.class.getClassLoader());
    }

    @JSONElement(name = "id", type = String.class)
    @Override
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    @Override
    public OrderItemOptionValue setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idOrderItem", type = String.class)
    @Override
    public String getIdOrderItem() {
        return mIdOrderItem;
    }

    @JSONElement(name = "idOrderItem", type = String.class)
    @Override
    public OrderItemOptionValue setIdOrderItem(String idOrderItem) {
        mIdOrderItem = idOrderItem;
        return this;
    }

    @JSONElement(name = "idOptionValue", type = String.class)
    @Override
    public String getIdOptionValue() {
        return mIdOptionValue;
    }

    @JSONElement(name = "idOptionValue", type = String.class)
    @Override
    public OrderItemOptionValue setIdOptionValue(String idOptionValue) {
        mIdOptionValue = idOptionValue;
        return this;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    @Override
    public BigDecimal getPrice() {
        return mPrice;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    @Override
    public OrderItemOptionValue setPrice(BigDecimal price) {
        mPrice = price;
        return this;
    }

    @JSONElement(name = "percentagePrice", type = BigDecimal.class)
    @Override
    public BigDecimal getPercentagePrice() {
        return mPercentagePrice;
    }

    @JSONElement(name = "percentagePrice", type = BigDecimal.class)
    @Override
    public OrderItemOptionValue setPercentagePrice(BigDecimal percentagePrice) {
        mPercentagePrice = percentagePrice;
        return this;
    }

    /**
     * No JSONElement annotation, unlike getIdOptionValue, so the object itself takes no JSON name.
     */
    @Override
    public OptionValue getOptionValue() {
        return mOptionValue;
    }

    @Override
    public OrderItemOptionValue setOptionValue(OptionValue optionValue) {
        mOptionValue = optionValue;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    @Override
    public OrderItemOptionValue setLive(Boolean live) {
        mLive = live;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    @Override
    public OrderItemOptionValue setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    @Override
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    @Override
    public OrderItemOptionValue setClock(Long clock) {
        mClock = clock;
        return this;
    }

    /**
     * A Long, unlike the String ids, and without a JSONElement annotation; it is set only through
     * its setter, the full constructor and the parcel.
     */
    @Override
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @Override
    public OrderItemOptionValue setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    @Override
    public int describeContents() {
        // Zero, since no field holds a file descriptor, which is the only flag describeContents
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor value for value. A field inserted in
        // only one place shifts every later read, so its cast throws ClassCastException or stores
        // the wrong value. Objects such as OptionValue must be of a type writeValue accepts, such
        // as Parcelable or Serializable, or this call throws.
        dest.writeValue(mId);
        dest.writeValue(mIdOrderItem);
        dest.writeValue(mIdOptionValue);
        dest.writeValue(mPrice);
        dest.writeValue(mPercentagePrice);
        dest.writeValue(mOptionValue);
        dest.writeValue(mLive);
        dest.writeValue(mLastUpdate);
        dest.writeValue(mClock);
        dest.writeValue(mIdSalesPoint);
    }
}
