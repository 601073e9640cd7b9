/*
 * Declares the same fields as the close-bill-from-table info (bill id, number, type and date,
 * table name and order code) for a log entry about a receipt from a table. Setters return this
 * interface type for chaining, and as a Parcelable, an implementation must keep one write and read
 * order.
 */
package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import java.util.Date;

/**
 * What a role log records about a comandi receipt from table action granted by permission.
 */
public interface ComandiReceiptFromTableAdditionalInfo extends Parcelable {

    Date getBillDate();

    String getBillNumber();

    String getBillType();

    String getIdBill();

    String getOrderCode();

    String getTableName();

    ComandiReceiptFromTableAdditionalInfo setBillDate(Date billDate);

    ComandiReceiptFromTableAdditionalInfo setBillNumber(String billNumber);

    ComandiReceiptFromTableAdditionalInfo setBillType(String billType);

    ComandiReceiptFromTableAdditionalInfo setIdBill(String idBill);

    ComandiReceiptFromTableAdditionalInfo setOrderCode(String orderCode);

    ComandiReceiptFromTableAdditionalInfo setTableName(String tableName);

}
