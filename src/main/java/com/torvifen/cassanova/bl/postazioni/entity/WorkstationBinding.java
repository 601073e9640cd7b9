/*
 * Declares a binding that links a workstation id to a category id and an item id, with a
 * bindingType string, and whose setters return the interface for chaining. Beside the ids it
 * offers the linked Workstation, Category and Item as objects, and it extends Parcelable.
 */
package com.torvifen.cassanova.bl.postazioni.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Item;
import java.util.Date;

/**
 * Workstation binding as the backend syncs it; its fields mirror the stored row (DAOWorkstationBindingImpl).
 */
public interface WorkstationBinding extends Parcelable, SynchronizedEntity {

    String getIdWorkstation();

    WorkstationBinding setIdWorkstation(String idWorkstation);

    String getIdCategory();

    WorkstationBinding setIdCategory(String idCategory);

    String getIdItem();

    WorkstationBinding setIdItem(String idItem);

    String getBindingType();

    WorkstationBinding setBindingType(String bindingType);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

    /**
     * The object accessors sit beside the id accessors. The interface enforces no match between
     * getIdWorkstation and the id of getWorkstation.
     */
    Workstation getWorkstation();

    WorkstationBinding setWorkstation(Workstation workstation);

    Category getCategory();

    WorkstationBinding setCategory(Category category);

    Item getItem();

    WorkstationBinding setItem(Item item);
}
