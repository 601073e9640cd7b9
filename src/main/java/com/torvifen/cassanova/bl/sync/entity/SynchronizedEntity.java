package com.torvifen.cassanova.bl.sync.entity;

import java.util.Date;

/**
 * An entity kept in step with the backend by the sync: live is false once it is deleted,
 * clock is the sync clock of its last change.
 */
public interface SynchronizedEntity extends BaseEntity {

    Boolean getLive();

    SynchronizedEntity setLive(Boolean live);

    Date getLastUpdate();

    SynchronizedEntity setLastUpdate(Date lastUpdate);

    Long getClock();

    SynchronizedEntity setClock(Long clock);

    /** The sales point the entity belongs to (null: shared by the account's sales points). */
    Long getIdSalesPoint();

    SynchronizedEntity setIdSalesPoint(Long idSalesPoint);
}
