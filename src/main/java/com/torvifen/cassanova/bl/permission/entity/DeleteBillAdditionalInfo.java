package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * What a role log records about a delete bill action granted by permission.
 */
public interface DeleteBillAdditionalInfo extends Parcelable {

    BigDecimal getAmount();

    String getBillType();

    String getIdBill();

    String getNumber();

    DeleteBillAdditionalInfo setAmount(BigDecimal amount);

    DeleteBillAdditionalInfo setBillType(String billType);

    DeleteBillAdditionalInfo setIdBill(String idBill);

    DeleteBillAdditionalInfo setNumber(String number);

}
