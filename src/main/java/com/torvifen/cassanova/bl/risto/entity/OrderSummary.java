/*
 * Declares an order summary as a parcelable synced entity with fluent setters, plus the table
 * object it points at. It redeclares setId with return type BaseEntity, so a chain that starts
 * with setId continues as BaseEntity and needs a cast before it can call OrderSummary setters.
 */
package com.torvifen.cassanova.bl.risto.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Order summary as the backend syncs it; its fields mirror the stored row (DAOOrderSummaryImpl).
 */
public interface OrderSummary extends Parcelable, SynchronizedEntity {

    Date getOpeningTime();

    OrderSummary setOpeningTime(Date openingTime);

    Date getClosingTime();

    OrderSummary setClosingTime(Date closingTime);

    Integer getCovers();

    OrderSummary setCovers(Integer covers);

    String getIdTable();

    OrderSummary setIdTable(String idTable);

    String getIdOpenerUser();

    OrderSummary setIdOpenerUser(String idOpenerUser);

    String getIdCoverCharge();

    OrderSummary setIdCoverCharge(String idCoverCharge);

    String getIdCoverChargeBillItem();

    OrderSummary setIdCoverChargeBillItem(String idCoverChargeBillItem);

    BigDecimal getAmount();

    OrderSummary setAmount(BigDecimal amount);

    /**
     * idDevice is a Long while the other id fields here are Strings, so it cannot be compared with
     * them directly.
     */
    Long getIdDevice();

    OrderSummary setIdDevice(Long idDevice);

    String getCode();

    OrderSummary setCode(String code);

    String getIdReservation();

    OrderSummary setIdReservation(String idReservation);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

    Table getRistoTable();

    OrderSummary setRistoTable(Table ristoTable);
}
