/*
 * Holds a promotion applied to a whole bill: the bill, promotion and communication ids, the
 * fidelity system, customer device and account, an order value and the sync fields live,
 * lastUpdate, clock and sales point. Unlike BillItemPromoImpl it has no JSONElement annotations
 * and no parcel code. Every setter returns the same BillPromo so calls chain, and the object can
 * also point at its AppCommunication and at the list of per-row promotions that belong to it.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo;
import java.util.List;
import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;

/**
 * A fidelity promotion applied to a whole bill, as DAOBillPromo stores it.
 */
public class BillPromoImpl implements BillPromo {

    private String mId;

    private String mIdBill;

    private String mIdPromo;

    private String mIdCommunication;

    private String mFidelitySystem;

    private String mIdCustomerDevice;

    /**
     * The communication is held twice, as the id string and as the object; setting one leaves the
     * other unchanged.
     */
    private com.torvifen.cassanova.bl.fidelity.entity.AppCommunication mAppCommunication;

    /**
     * A string, like the account ids in BillPromoFilter's arrays, unlike the Long account ids of
     * the circuit and customer types.
     */
    private String mIdFidelityAccount;

    /**
     * A boxed Integer that may be null, so code that sorts or compares by order must handle null
     * before unboxing.
     */
    private Integer mOrder;

    /**
     * Boxed Boolean: null is neither true nor false, and unboxing it in a condition throws a
     * NullPointerException.
     */
    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Every field starts null; nothing here fills in defaults.
     */
    public BillPromoImpl() {
    }

    public String getId() {
        return mId;
    }

    public BillPromo setId(String id) {
        mId = id;
        return this;
    }

    public String getIdBill() {
        return mIdBill;
    }

    public BillPromo setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    public String getIdPromo() {
        return mIdPromo;
    }

    public BillPromo setIdPromo(String idPromo) {
        mIdPromo = idPromo;
        return this;
    }

    public String getIdCommunication() {
        return mIdCommunication;
    }

    public BillPromo setIdCommunication(String idCommunication) {
        mIdCommunication = idCommunication;
        return this;
    }

    public String getFidelitySystem() {
        return mFidelitySystem;
    }

    public BillPromo setFidelitySystem(String fidelitySystem) {
        mFidelitySystem = fidelitySystem;
        return this;
    }

    public com.torvifen.cassanova.bl.fidelity.entity.AppCommunication getAppCommunication() {
        return mAppCommunication;
    }

    public BillPromo setAppCommunication(com.torvifen.cassanova.bl.fidelity.entity.AppCommunication appCommunication) {
        mAppCommunication = appCommunication;
        return this;
    }

    public String getIdCustomerDevice() {
        return mIdCustomerDevice;
    }

    public BillPromo setIdCustomerDevice(String idCustomerDevice) {
        mIdCustomerDevice = idCustomerDevice;
        return this;
    }

    public String getIdFidelityAccount() {
        return mIdFidelityAccount;
    }

    public BillPromo setIdFidelityAccount(String idFidelityAccount) {
        mIdFidelityAccount = idFidelityAccount;
        return this;
    }

    public Integer getOrder() {
        return mOrder;
    }

    public BillPromo setOrder(Integer order) {
        mOrder = order;
        return this;
    }

    public Boolean getLive() {
        return mLive;
    }

    /**
     * Here the sync setters return BillPromo, so a chain can go on with any BillPromo setter,
     * unlike BillItemPromoImpl whose sync setters return SynchronizedEntity.
     */
    public BillPromo setLive(Boolean live) {
        mLive = live;
        return this;
    }

    public Date getLastUpdate() {
        return mLastUpdate;
    }

    public BillPromo setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    public Long getClock() {
        return mClock;
    }

    public BillPromo setClock(Long clock) {
        mClock = clock;
        return this;
    }

    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    public BillPromo setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * The list is stored by reference, not copied; each BillItemPromo can point back to a bill
     * promotion through setBillPromo, and neither side updates the other.
     */
    private List<BillItemPromo> mBillItemPromos;

    public List<BillItemPromo> getBillItemPromos() {
        return mBillItemPromos;
    }

    public BillPromo setBillItemPromos(List<BillItemPromo> billItemPromos) {
        mBillItemPromos = billItemPromos;
        return this;
    }
}
