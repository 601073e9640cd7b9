/*
 * Holds a campaign name and a BigDecimal balance behind fluent setters that return the object for
 * chaining; being Serializable lets Parcel.writeValue store it inside the campaign list that
 * BillImpl writes to its parcel.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import com.torvifen.cassanova.bl.bill.entity.BillCampaign;
import java.math.BigDecimal;

public class BillCampaignImpl implements BillCampaign, java.io.Serializable {

    private String mCampaignName;

    private BigDecimal mBalance;

    public BillCampaignImpl() {
    }

    public String getCampaignName() {
        return mCampaignName;
    }

    public BillCampaign setCampaignName(String campaignName) {
        mCampaignName = campaignName;
        return this;
    }

    public BigDecimal getBalance() {
        return mBalance;
    }

    public BillCampaign setBalance(BigDecimal balance) {
        mBalance = balance;
        return this;
    }
}
