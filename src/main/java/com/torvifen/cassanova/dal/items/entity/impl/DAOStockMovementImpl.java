package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOStockMovement;
import java.math.BigDecimal;
import java.util.Date;
import model.MovementType;
import model.UserType;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOStockMovementImpl implements DAOStockMovement {

    public String id;
    public String idStockStatus;
    public String idUserApp;
    public Integer idUserFo;
    public BigDecimal quantity;
    public BigDecimal quantityDelta;
    public BigDecimal quantityDeltaSyncPending;
    public MovementType movementType;
    public UserType userType;
    public Date date;
    public Date datetime;
    public String note;
    public BigDecimal cost;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOStockMovementImpl() {
    }

    public DAOStockMovementImpl(Long clock, Date lastUpdate, Boolean live) {
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdStockStatus() {
        return idStockStatus;
    }

    @Override
    public String getIdUserApp() {
        return idUserApp;
    }

    @Override
    public Integer getIdUserFo() {
        return idUserFo;
    }

    @Override
    public BigDecimal getQuantity() {
        return quantity;
    }

    @Override
    public BigDecimal getQuantityDelta() {
        return quantityDelta;
    }

    @Override
    public BigDecimal getQuantityDeltaSyncPending() {
        return quantityDeltaSyncPending;
    }

    @Override
    public MovementType getMovementType() {
        return movementType;
    }

    @Override
    public UserType getUserType() {
        return userType;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public Date getDatetime() {
        return datetime;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public BigDecimal getCost() {
        return cost;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    public DAOStockMovementImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }
}
