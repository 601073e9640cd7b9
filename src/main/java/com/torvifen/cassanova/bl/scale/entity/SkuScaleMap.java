package com.torvifen.cassanova.bl.scale.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.Sku;

/**
 * The code (value) a sku has on a scale, as the backend syncs it; fields mirror DAOSkuScaleMap.
 */
public interface SkuScaleMap extends Parcelable, SynchronizedEntity {

    String getIdSku();

    SkuScaleMap setIdSku(String idSku);

    Sku getSku();

    SkuScaleMap setSku(Sku sku);

    String getIdScale();

    SkuScaleMap setIdScale(String idScale);

    String getValue();

    SkuScaleMap setValue(String value);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
