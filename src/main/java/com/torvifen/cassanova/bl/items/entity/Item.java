package com.torvifen.cassanova.bl.items.entity;

import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import java.util.List;

/**
 * A catalog item: its description, department, category and prices, and whether it was made on
 * this device (local) rather than synced.
 */
public interface Item extends SynchronizedEntity {

    @Override
    Item setId(String id);

    @Override
    Item setClock(Long clock);

    @Override
    Item setLastUpdate(Date lastUpdate);

    @Override
    Item setLive(Boolean live);

    String getDescription();

    Item setDescription(String description);

    Boolean getLocal();

    Item setLocal(Boolean local);

    List<Price> getPrice();

    Item setPrice(List<Price> price);

    Category getCategory();

    Item setCategory(Category category);

    Department getDepartment();

    Item setDepartment(Department department);
}
