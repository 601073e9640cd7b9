/*
 * Backs a Tag with public fields open to direct assignment. Setters keep their argument unchecked,
 * nulls included, and return the TagImpl, so chains keep the concrete type.
 */
package com.torvifen.cassanova.bl.schedaprodotto.entity.impl;

import com.torvifen.cassanova.bl.schedaprodotto.entity.Tag;
import java.util.Date;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class TagImpl implements Tag {

    /**
     * No trimming or case change is applied: getValue returns exactly the string last stored.
     */
    public String value;
    /**
     * Boolean, not boolean, so local has three states: true, false, and null when never set.
     * Testing it in an if without a null check throws NullPointerException.
     */
    public Boolean local;
    public String id;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    public Long idSalesPoint;

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public TagImpl setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public TagImpl setLocal(Boolean local) {
        this.local = local;
        return this;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public TagImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public TagImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public TagImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public TagImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public TagImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }
}
