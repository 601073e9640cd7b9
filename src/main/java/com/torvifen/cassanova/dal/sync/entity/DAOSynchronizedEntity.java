package com.torvifen.cassanova.dal.sync.entity;

import java.util.Date;

/**
 * The sync state that every stored row carries: its clock, when it last changed, and whether it is
 * live (false once deleted).
 */
public interface DAOSynchronizedEntity {

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
