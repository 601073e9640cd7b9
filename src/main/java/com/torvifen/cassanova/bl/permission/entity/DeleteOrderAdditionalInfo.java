/*
 * Fields a role log keeps when an order is deleted: its summary id, code, status, table name and
 * seat count, plus the paid and unpaid amounts as BigDecimal. All values are reference types, so
 * any may be null. Setters return the interface for chaining, and implementations must parcel the
 * fields in one fixed order.
 */
package com.torvifen.cassanova.bl.permission.entity;

import android.os.Parcelable;
import java.math.BigDecimal;

/**
 * What a role log records about a delete order action granted by permission.
 */
public interface DeleteOrderAdditionalInfo extends Parcelable {

    String getCode();

    String getIdOrderSummary();

    BigDecimal getPaidAmount();

    Integer getSeatsNumber();

    String getStatus();

    String getTableName();

    BigDecimal getUnpaidAmount();

    DeleteOrderAdditionalInfo setCode(String code);

    DeleteOrderAdditionalInfo setIdOrderSummary(String idOrderSummary);

    DeleteOrderAdditionalInfo setPaidAmount(BigDecimal paidAmount);

    DeleteOrderAdditionalInfo setSeatsNumber(Integer seatsNumber);

    DeleteOrderAdditionalInfo setStatus(String status);

    DeleteOrderAdditionalInfo setTableName(String tableName);

    DeleteOrderAdditionalInfo setUnpaidAmount(BigDecimal unpaidAmount);

}
