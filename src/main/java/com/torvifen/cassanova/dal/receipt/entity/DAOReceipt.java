package com.torvifen.cassanova.dal.receipt.entity;

import android.os.Parcelable;

/**
 * A row of receipt: the fiscal receipt printed for a bill.
 */
public interface DAOReceipt extends Parcelable {

    String getId();

    String getIdBill();

    String getIdPrinter();

    Long getNumber();

    String getTaxCode();

    String getVatNumber();

    Long getZNumber();

    String getLotteryCode();

}
