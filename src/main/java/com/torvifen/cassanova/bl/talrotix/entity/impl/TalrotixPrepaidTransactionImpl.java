/*
 * Holds one prepaid transaction (id, amount, date) as a mutable bean that Android can also pass
 * between components as a Parcelable. Each setter returns this, so calls can be chained.
 * writeToParcel writes id, amount and date in that order, and the Parcel constructor reads them
 * back in the same order, so the two must always change together.
 */
package com.torvifen.cassanova.bl.talrotix.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.talrotix.entity.TalrotixPrepaidTransaction;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of TalrotixPrepaidTransaction mapped to JSON through the getter and setter annotations.
 */
public class TalrotixPrepaidTransactionImpl implements TalrotixPrepaidTransaction {

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a parcel, and it
     * delegates to the Parcel constructor below.
     */
    public static final Parcelable.Creator<TalrotixPrepaidTransaction> CREATOR = new Parcelable.Creator<TalrotixPrepaidTransaction>() {

        public TalrotixPrepaidTransaction createFromParcel(Parcel in) {
            return new TalrotixPrepaidTransactionImpl(in);
        }

        public TalrotixPrepaidTransaction[] newArray(int size) {
            return (new TalrotixPrepaidTransaction[size]);
        }

    };

    private String mId;

    private BigDecimal mAmount;

    private Date mDate;

    public TalrotixPrepaidTransactionImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public TalrotixPrepaidTransaction setId(String id) {
        mId = id;
        return this;
    }

    /**
     * Both accessors of a property carry the same annotation, so reading and writing use the one
     * JSON key "amount".
     */
    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public TalrotixPrepaidTransaction setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public Date getDate() {
        return mDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public TalrotixPrepaidTransaction setDate(Date date) {
        mDate = date;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags each value with its type, so a null field is written as null and comes
        // back as null.
        parcel.writeValue(mId);
        parcel.writeValue(mAmount);
        parcel.writeValue(mDate);
    }

    @SuppressWarnings("unchecked")
    public TalrotixPrepaidTransactionImpl(Parcel in) {
        // One loader serves all three reads. The casts assume the parcel came from writeToParcel
        // above, and a parcel in another order would fail with ClassCastException.
        ClassLoader loader = TalrotixPrepaidTransactionImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mAmount = (BigDecimal) in.readValue(loader);
        mDate = (Date) in.readValue(loader);
    }

}
