package com.torvifen.cassanova.dal.sync.entity.impl;

/**
 * A row of zero_clock_entity: the name of an entity table (entityTable) that was synced from clock 0.
 */
public class DAOValraTecEntityImpl {

    public String entityTable;

    /**
     * The argument is the default-argument mask of the compiled constructor; no field takes a value from it.
     */
    public DAOValraTecEntityImpl(int defaults) {
    }

    public String getEntityTable() {
        return entityTable;
    }
}
