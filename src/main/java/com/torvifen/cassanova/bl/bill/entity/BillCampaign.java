package com.torvifen.cassanova.bl.bill.entity;

import java.math.BigDecimal;

/**
 * A loyalty campaign applied to the bill, as the receipt prints it: its name and the card balance
 * after the sale.
 */
public interface BillCampaign {

    String getCampaignName();

    BillCampaign setCampaignName(String campaignName);

    BigDecimal getBalance();

    BillCampaign setBalance(BigDecimal balance);
}
