/*
 * Declares an outgoing stock movement tied to an order and a SKU, with a quantity, a date, a
 * datetime, the users involved and a sales point. Unlike its siblings it does not extend
 * Parcelable. It declares its own sync accessors (live, last update, clock) returning
 * RistoOutgoingMovement, so every setter chains.
 */
package com.torvifen.cassanova.bl.items.entity;

import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * A stock movement out for a restaurant order row, as DAORistoOutgoingMovement stores it.
 */
public interface RistoOutgoingMovement extends SynchronizedEntity {

    String getId();

    RistoOutgoingMovement setId(String id);

    String getIdStockStatus();

    RistoOutgoingMovement setIdStockStatus(String idStockStatus);

    String getIdOrder();

    RistoOutgoingMovement setIdOrder(String idOrder);

    String getIdSku();

    RistoOutgoingMovement setIdSku(String idSku);

    /**
     * BigDecimal quantity, so fractional amounts keep exact scale.
     */
    BigDecimal getQuantity();

    RistoOutgoingMovement setQuantity(BigDecimal quantity);

    /**
     * A date and a datetime are both java.util.Date fields, and nothing here keeps them in step.
     */
    Date getDate();

    RistoOutgoingMovement setDate(Date date);

    Date getDatetime();

    RistoOutgoingMovement setDatetime(Date datetime);

    /**
     * The two user ids differ in type: the app user is a String, and the other is an Integer that
     * can be null.
     */
    String getIdUserApp();

    RistoOutgoingMovement setIdUserApp(String idUserApp);

    Integer getIdUserFo();

    RistoOutgoingMovement setIdUserFo(Integer idUserFo);

    Boolean getLive();

    RistoOutgoingMovement setLive(Boolean live);

    Date getLastUpdate();

    RistoOutgoingMovement setLastUpdate(Date lastUpdate);

    Long getClock();

    RistoOutgoingMovement setClock(Long clock);

    /**
     * Long, unlike the String ids above, so a missing sales point is null rather than empty.
     */
    Long getIdSalesPoint();

    RistoOutgoingMovement setIdSalesPoint(Long idSalesPoint);
}
