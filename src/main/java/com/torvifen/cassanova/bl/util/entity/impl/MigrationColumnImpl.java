/*
 * Settable MigrationColumn whose setters return nothing. All three fields start null, so an
 * instance given only a name copies the old column of the same name.
 */
package com.torvifen.cassanova.bl.util.entity.impl;

import com.torvifen.cassanova.bl.util.entity.MigrationColumn;

public class MigrationColumnImpl implements MigrationColumn {

    private String name;
    private Object data;
    private String referenceName;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String getReferenceName() {
        return referenceName;
    }

    public void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }
}
