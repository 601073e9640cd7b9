/*
 * Holds one sales account row, with an id, a description and an account type on top of its
 * parent's synchronization fields, and moves it through an Android Parcel. On both the write side
 * and the read side, the parent handles its own part first, and the three local fields then follow
 * in one shared sequence.
 */
package com.torvifen.cassanova.dal.reconciliation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import reconciliation.SalesAccountType;
import com.torvifen.cassanova.dal.reconciliation.entity.DAOSalesAccount;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

/**
 * A row of sales_account.
 */
public class DAOSalesAccountImpl extends DAOSynchronizedEntityImpl implements DAOSalesAccount {

    public String id;
    public String description;
    public SalesAccountType salesAccountType;

    public DAOSalesAccountImpl() {
    }

    /**
     * Only the parent's fields are set; id, description and type stay null until they are
     * assigned.
     */
    public DAOSalesAccountImpl(Long clock, java.util.Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    public DAOSalesAccountImpl(Parcel in) {
        // super(in) must stay first: it consumes the parent's values and leaves the Parcel
        // positioned at the id.
        super(in);
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.description = (String) in.readValue(String.class.getClassLoader());
        this.salesAccountType = (SalesAccountType) in.readValue(SalesAccountType.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's part is written first to mirror the Parcel constructor; moving this line
        // would misalign every read.
        super.writeToParcel(dest, flags);
        dest.writeValue(id);
        dest.writeValue(description);
        dest.writeValue(salesAccountType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DAOSalesAccount> CREATOR = new Parcelable.Creator<DAOSalesAccount>() {
        @Override
        public DAOSalesAccount createFromParcel(Parcel in) {
            return new DAOSalesAccountImpl(in);
        }

        @Override
        public DAOSalesAccount[] newArray(int size) {
            return new DAOSalesAccount[size];
        }
    };

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public SalesAccountType getSalesAccountType() {
        return salesAccountType;
    }

}
