/*
 * Declares the binding of an option value to an item or a category as a parcelable, synchronized
 * entity. It holds a default flag, the OptionValue object next to its id, and the prices that
 * apply to the binding. Setters return OptionValueBinding, except setId.
 */
package com.torvifen.cassanova.bl.items.entity;

import java.util.List;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Option value binding as the backend syncs it; its fields mirror the stored row (DAOOptionValueBindingImpl).
 */
public interface OptionValueBinding extends Parcelable, SynchronizedEntity {

    String getIdOptionValue();

    OptionValueBinding setIdOptionValue(String idOptionValue);

    /**
     * Both an item id and a category id exist, and nothing here enforces that only one is set.
     */
    String getIdItem();

    OptionValueBinding setIdItem(String idItem);

    String getIdCategory();

    OptionValueBinding setIdCategory(String idCategory);

    Boolean getLocal();

    OptionValueBinding setLocal(Boolean local);

    /**
     * Boolean wrapper, so null is possible besides true and false; check it before unboxing.
     */
    Boolean getIsDefault();

    OptionValueBinding setIsDefault(Boolean isDefault);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

    OptionValue getOptionValue();

    OptionValueBinding setOptionValue(OptionValue optionValue);

    /**
     * Prices that apply to this binding; a Price points back through getIdOptionValueBinding.
     */
    List<Price> getPrices();

    OptionValueBinding setPrices(List<Price> prices);
}
