/*
 * Holds a fidelity circuit: its id, the fidelity account and fidelity sales point it belongs to, a
 * name, the free reload settings (bonus, threshold, on or off flag and department id) and the
 * fields live, lastUpdate and variation. Each getter and setter pair carries a JSONElement
 * annotation naming the JSON key and Java type that the serialization framework maps. Setters
 * return the circuit so calls chain. It has no parcel code, although FidelityIdentifier, which is
 * parcelable, can hold a circuit object.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityCircuit;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityCircuit mapped to JSON through the getter and setter annotations.
 */
public class FidelityCircuitImpl implements FidelityCircuit {

    private Long mId;
    private Long mIdFidelityAccount;
    private Long mIdFidelitySalesPoint;
    /**
     * The free reload values are stored as received, with no range or consistency checks, and any
     * of them may be null.
     */
    private java.math.BigDecimal mFreeReloadBonus;
    private java.math.BigDecimal mFreeReloadThreshold;
    private Boolean mFreeReloadEnabled;
    /**
     * The department id is a String while the other ids here are Long, so it cannot be compared
     * directly with them.
     */
    private String mFreeReloadIdDepartment;
    private String mName;
    private Boolean mLive;
    private java.util.Date mLastUpdate;
    /**
     * BigDecimal keeps the variation exact; use compareTo rather than equals, which also compares
     * scale.
     */
    private java.math.BigDecimal mVariation;

    /**
     * All fields start null; the JSON framework or the chained setters fill them.
     */
    public FidelityCircuitImpl() {
    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public FidelityCircuit setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idFidelityAccount", type = Long.class)
    public Long getIdFidelityAccount() {
        return mIdFidelityAccount;
    }

    @JSONElement(name = "idFidelityAccount", type = Long.class)
    public FidelityCircuit setIdFidelityAccount(Long idFidelityAccount) {
        mIdFidelityAccount = idFidelityAccount;
        return this;
    }

    @JSONElement(name = "idFidelitySalesPoint", type = Long.class)
    public Long getIdFidelitySalesPoint() {
        return mIdFidelitySalesPoint;
    }

    @JSONElement(name = "idFidelitySalesPoint", type = Long.class)
    public FidelityCircuit setIdFidelitySalesPoint(Long idFidelitySalesPoint) {
        mIdFidelitySalesPoint = idFidelitySalesPoint;
        return this;
    }

    @JSONElement(name = "freeReloadBonus", type = java.math.BigDecimal.class)
    public java.math.BigDecimal getFreeReloadBonus() {
        return mFreeReloadBonus;
    }

    @JSONElement(name = "freeReloadBonus", type = java.math.BigDecimal.class)
    public FidelityCircuit setFreeReloadBonus(java.math.BigDecimal freeReloadBonus) {
        mFreeReloadBonus = freeReloadBonus;
        return this;
    }

    @JSONElement(name = "freeReloadThreshold", type = java.math.BigDecimal.class)
    public java.math.BigDecimal getFreeReloadThreshold() {
        return mFreeReloadThreshold;
    }

    @JSONElement(name = "freeReloadThreshold", type = java.math.BigDecimal.class)
    public FidelityCircuit setFreeReloadThreshold(java.math.BigDecimal freeReloadThreshold) {
        mFreeReloadThreshold = freeReloadThreshold;
        return this;
    }

    @JSONElement(name = "freeReloadEnabled", type = Boolean.class)
    public Boolean getFreeReloadEnabled() {
        return mFreeReloadEnabled;
    }

    @JSONElement(name = "freeReloadEnabled", type = Boolean.class)
    public FidelityCircuit setFreeReloadEnabled(Boolean freeReloadEnabled) {
        mFreeReloadEnabled = freeReloadEnabled;
        return this;
    }

    @JSONElement(name = "freeReloadIdDepartment", type = String.class)
    public String getFreeReloadIdDepartment() {
        return mFreeReloadIdDepartment;
    }

    @JSONElement(name = "freeReloadIdDepartment", type = String.class)
    public FidelityCircuit setFreeReloadIdDepartment(String freeReloadIdDepartment) {
        mFreeReloadIdDepartment = freeReloadIdDepartment;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public FidelityCircuit setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Boxed Boolean, so a missing live value stays null and throws if unboxed in a condition.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public FidelityCircuit setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * No dateType is given here, unlike lastUpdate in BillItemPromoImpl, so the annotation's
     * default date handling applies.
     */
    @JSONElement(name = "lastUpdate", type = java.util.Date.class)
    public java.util.Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(name = "lastUpdate", type = java.util.Date.class)
    public FidelityCircuit setLastUpdate(java.util.Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "variation", type = java.math.BigDecimal.class)
    public java.math.BigDecimal getVariation() {
        return mVariation;
    }

    @JSONElement(name = "variation", type = java.math.BigDecimal.class)
    public FidelityCircuit setVariation(java.math.BigDecimal variation) {
        mVariation = variation;
        return this;
    }
}
