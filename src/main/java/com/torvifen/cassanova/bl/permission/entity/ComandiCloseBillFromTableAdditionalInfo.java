/*
 * Fields a role log keeps for a close-bill-from-table action: the bill's id, number, type and
 * date, plus the table name and order code. Setters return this interface type so calls can be
 * chained. As a Parcelable, an implementation must write and read these fields in one fixed order.
 */
package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import java.util.Date;

/**
 * What a role log records about a comandi close bill from table action granted by permission.
 */
public interface ComandiCloseBillFromTableAdditionalInfo extends Parcelable {

    Date getBillDate();

    String getBillNumber();

    String getBillType();

    String getIdBill();

    String getOrderCode();

    String getTableName();

    ComandiCloseBillFromTableAdditionalInfo setBillDate(Date billDate);

    ComandiCloseBillFromTableAdditionalInfo setBillNumber(String billNumber);

    ComandiCloseBillFromTableAdditionalInfo setBillType(String billType);

    ComandiCloseBillFromTableAdditionalInfo setIdBill(String idBill);

    ComandiCloseBillFromTableAdditionalInfo setOrderCode(String orderCode);

    ComandiCloseBillFromTableAdditionalInfo setTableName(String tableName);

}
