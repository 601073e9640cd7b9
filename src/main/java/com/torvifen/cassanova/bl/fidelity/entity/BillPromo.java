/*
 * Declares a bill-level promotion as getter and setter pairs: the ids of bill, promo,
 * communication, customer device and fidelity account, a fidelity system string, an order value,
 * the four synchronization fields and the row-level promotions under it. It redeclares the
 * synchronization accessors with BillPromo returns so chained calls keep this type. Unlike
 * BillItemPromo, it does not extend Parcelable.
 */
package com.torvifen.cassanova.bl.fidelity.entity;

import java.util.List;
import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * A fidelity promotion applied to a whole bill, as DAOBillPromo stores it.
 */
public interface BillPromo extends SynchronizedEntity {

    String getId();

    BillPromo setId(String id);

    String getIdBill();

    BillPromo setIdBill(String idBill);

    String getIdPromo();

    BillPromo setIdPromo(String idPromo);

    String getIdCommunication();

    BillPromo setIdCommunication(String idCommunication);

    String getFidelitySystem();

    BillPromo setFidelitySystem(String fidelitySystem);

    String getIdCustomerDevice();

    BillPromo setIdCustomerDevice(String idCustomerDevice);

    /** The app communication the promotion came with (loaded with the bill, not stored in its row). */
    AppCommunication getAppCommunication();

    BillPromo setAppCommunication(AppCommunication appCommunication);

    String getIdFidelityAccount();

    BillPromo setIdFidelityAccount(String idFidelityAccount);

    /**
     * An Integer and therefore nullable; the interface sets no range or uniqueness for it.
     */
    Integer getOrder();

    BillPromo setOrder(Integer order);

    Boolean getLive();

    BillPromo setLive(Boolean live);

    Date getLastUpdate();

    BillPromo setLastUpdate(Date lastUpdate);

    Long getClock();

    BillPromo setClock(Long clock);

    Long getIdSalesPoint();

    BillPromo setIdSalesPoint(Long idSalesPoint);

    List<BillItemPromo> getBillItemPromos();

    BillPromo setBillItemPromos(List<BillItemPromo> billItemPromos);
}
