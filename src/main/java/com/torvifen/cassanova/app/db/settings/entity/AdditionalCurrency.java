/*
 * Declares an additional currency that can be written to an Android Parcel and synced; each of its
 * own setters returns the interface type so calls chain.
 */
package com.torvifen.cassanova.app.db.settings.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Additional currency as the backend syncs it; its fields mirror the stored row (DAOAdditionalCurrencyImpl).
 */
public interface AdditionalCurrency extends Parcelable, SynchronizedEntity {

    BigDecimal getRate();

    AdditionalCurrency setRate(BigDecimal rate);

    String getCode();

    AdditionalCurrency setCode(String code);

    String getName();

    AdditionalCurrency setName(String name);

    Integer getNumberOfDecimals();

    AdditionalCurrency setNumberOfDecimals(Integer numberOfDecimals);

    Boolean getLocal();

    AdditionalCurrency setLocal(Boolean local);

    @Override
    String getId();

    /**
     * Returns BaseEntity, not AdditionalCurrency, so a chain that continues after setId sees only
     * BaseEntity's methods unless the result is cast.
     */
    @Override
    BaseEntity setId(String id);

}
