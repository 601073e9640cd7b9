/*
 * Declares the binding of an option to an item or a category as a parcelable, synchronized entity.
 * It carries a binding type, a position, and the Option object next to its id. Setters return
 * OptionBinding, except setId.
 */
package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import entity.BindingType;
import java.util.Date;

/**
 * Option binding as the backend syncs it; its fields mirror the stored row (DAOOptionBindingImpl).
 */
public interface OptionBinding extends Parcelable, SynchronizedEntity {

    /**
     * An item id and a category id are both present. Nothing here enforces that exactly one is
     * set.
     */
    String getIdItem();

    OptionBinding setIdItem(String idItem);

    String getIdCategory();

    OptionBinding setIdCategory(String idCategory);

    String getIdOption();

    OptionBinding setIdOption(String idOption);

    Boolean getLocal();

    OptionBinding setLocal(Boolean local);

    /**
     * The binding type and position are nullable fields whose meaning lies in BindingType and its
     * users, not here.
     */
    BindingType getBindingType();

    OptionBinding setBindingType(BindingType bindingType);

    Integer getPosition();

    OptionBinding setPosition(Integer position);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

    /**
     * The Option object is separate from getIdOption, and neither is derived from the other in
     * this interface.
     */
    Option getOption();

    OptionBinding setOption(Option option);
}
