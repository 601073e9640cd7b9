/*
 * Describes a tag by its string value and a local flag, on top of the fields SynchronizedEntity
 * brings.
 */
package com.torvifen.cassanova.bl.schedaprodotto.entity;

import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A tag that items can carry.
 */
public interface Tag extends SynchronizedEntity {

    String getValue();

    Tag setValue(String value);

    Boolean getLocal();

    Tag setLocal(Boolean local);

    /**
     * Overrides narrow the return type so chained setters keep Tag.
     */
    @Override
    Tag setId(String id);

    @Override
    Tag setClock(Long clock);

    @Override
    Tag setLastUpdate(Date lastUpdate);

    @Override
    Tag setLive(Boolean live);
}
