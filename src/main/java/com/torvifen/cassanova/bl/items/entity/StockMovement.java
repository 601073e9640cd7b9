/*
 * Describes one recorded change to a stock status, referenced by idStockStatus. It holds the
 * quantity, its delta and the part of that delta still waiting for sync, along with the movement
 * type, who made it, when, a note and a cost.
 */
package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import model.MovementType;
import model.UserType;

/**
 * Stock movement as the backend syncs it; its fields mirror the stored row (DAOStockMovementImpl).
 */
public interface StockMovement extends Parcelable, SynchronizedEntity {

    String getIdStockStatus();

    StockMovement setIdStockStatus(String idStockStatus);

    /**
     * The two user references have different types: the app user id is a String and the other is
     * an Integer, with userType kept alongside.
     */
    String getIdUserApp();

    StockMovement setIdUserApp(String idUserApp);

    Integer getIdUserFo();

    StockMovement setIdUserFo(Integer idUserFo);

    BigDecimal getQuantity();

    StockMovement setQuantity(BigDecimal quantity);

    BigDecimal getQuantityDelta();

    StockMovement setQuantityDelta(BigDecimal quantityDelta);

    BigDecimal getQuantityDeltaSyncPending();

    StockMovement setQuantityDeltaSyncPending(BigDecimal quantityDeltaSyncPending);

    MovementType getMovementType();

    StockMovement setMovementType(MovementType movementType);

    UserType getUserType();

    StockMovement setUserType(UserType userType);

    /**
     * Date and datetime are separate properties, and both are java.util.Date.
     */
    Date getDate();

    StockMovement setDate(Date date);

    Date getDatetime();

    StockMovement setDatetime(Date datetime);

    String getNote();

    StockMovement setNote(String note);

    BigDecimal getCost();

    StockMovement setCost(BigDecimal cost);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
