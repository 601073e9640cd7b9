/*
 * Holds one position record: a boxed Integer position with category, department and item ids, plus
 * the sync fields live, lastUpdate, clock and idSalesPoint. Every field has a getter and a setter
 * annotated with the same JSON key and type, and each setter returns this so calls can be chained.
 * Unlike the role entities, it is not Parcelable. It declares no constructor, so only the implicit
 * no-argument one exists.
 */
package com.torvifen.cassanova.bl.position.entity.impl;

import com.torvifen.cassanova.bl.position.entity.Position;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Position mapped to JSON through the getter and setter annotations.
 */
public class PositionImpl implements Position {

    /**
     * All fields start null. Nothing here checks which of idCategory, idDepartment and idItem is
     * set, or that any is.
     */
    private String mId;

    /**
     * Boxed Integer, so a missing position stays null rather than 0. Unboxing it without a null
     * check throws NullPointerException.
     */
    private Integer mPosition;

    private String mIdCategory;

    private String mIdDepartment;

    private String mIdItem;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, and the sync setters below return SynchronizedEntity. A chain through
     * them needs a cast to reach the Position setters again.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Integer getPosition() {
        return mPosition;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Position setPosition(Integer position) {
        mPosition = position;
        return this;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public String getIdCategory() {
        return mIdCategory;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public Position setIdCategory(String idCategory) {
        mIdCategory = idCategory;
        return this;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public String getIdDepartment() {
        return mIdDepartment;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public Position setIdDepartment(String idDepartment) {
        mIdDepartment = idDepartment;
        return this;
    }

    @JSONElement(name = "idItem", type = String.class)
    public String getIdItem() {
        return mIdItem;
    }

    @JSONElement(name = "idItem", type = String.class)
    public Position setIdItem(String idItem) {
        mIdItem = idItem;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * Carries the same attributes as lastUpdate on the other entities, listed in a different
     * order. The order of annotation attributes has no effect in Java.
     */
    @JSONElement(name = "lastUpdate", type = Date.class, dateType = DateType.TIMESTAMP)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(name = "lastUpdate", type = Date.class, dateType = DateType.TIMESTAMP)
    public SynchronizedEntity setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    public SynchronizedEntity setClock(Long clock) {
        mClock = clock;
        return this;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public SynchronizedEntity setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }
}
