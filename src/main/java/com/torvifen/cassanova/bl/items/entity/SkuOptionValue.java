package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Sku option value as the backend syncs it; its fields mirror the stored row (DAOSkuOptionValueImpl).
 */
public interface SkuOptionValue extends Parcelable, SynchronizedEntity {

    String getIdOptionValueBinding();

    SkuOptionValue setIdOptionValueBinding(String idOptionValueBinding);

    String getIdSku();

    SkuOptionValue setIdSku(String idSku);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

    OptionValueBinding getOptionValueBinding();

    SkuOptionValue setOptionValueBinding(OptionValueBinding optionValueBinding);
}
