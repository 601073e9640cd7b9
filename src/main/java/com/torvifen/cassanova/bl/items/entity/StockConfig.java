/*
 * Describes the stock settings of one SKU, which it references by idSku, together with a warning
 * level and the stock status it carries.
 */
package com.torvifen.cassanova.bl.items.entity;

import com.torvifen.cassanova.bl.items.entity.StockStatus;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Stock config as the backend syncs it; its fields mirror the stored row (DAOStockConfigImpl).
 */
public interface StockConfig extends Parcelable, SynchronizedEntity {

    String getIdSku();

    StockConfig setIdSku(String idSku);

    BigDecimal getWarningLevel();

    StockConfig setWarningLevel(BigDecimal warningLevel);

    @Override
    String getId();

    /**
     * Returns BaseEntity, not StockConfig, so a chain of setters that passes through setId loses
     * the StockConfig type.
     */
    @Override
    BaseEntity setId(String id);

    StockStatus getStockStatus();

    StockConfig setStockStatus(StockStatus stockStatus);
}
