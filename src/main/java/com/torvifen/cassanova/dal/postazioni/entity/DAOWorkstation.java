package com.torvifen.cassanova.dal.postazioni.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of work_station: a workstation with its printer and monitor.
 */
public interface DAOWorkstation extends DAOSynchronizedEntity {
    String getId();

    String getName();

    String getIdPrinter();

    String getKMonitorId();

    Boolean getActive();

    String getIdRoom();
}
