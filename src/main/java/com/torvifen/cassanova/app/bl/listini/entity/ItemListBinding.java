package com.torvifen.cassanova.app.bl.listini.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Item list binding as the backend syncs it; its fields mirror the stored row (DAOItemListBindingImpl).
 */
public interface ItemListBinding extends Parcelable, SynchronizedEntity {

    String getIdItemList();

    ItemListBinding setIdItemList(String idItemList);

    String getIdItem();

    ItemListBinding setIdItem(String idItem);

    String getIdCategory();

    ItemListBinding setIdCategory(String idCategory);

    /** The item list of idItemList, when the search that read the binding resolved it. */
    ItemList getItemList();

    ItemListBinding setItemList(ItemList itemList);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
