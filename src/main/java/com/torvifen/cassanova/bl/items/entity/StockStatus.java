/*
 * Describes stock figures as BigDecimal quantities; the level, the incoming quantity and the
 * outgoing quantity each have a delta property next to them.
 */
package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The stock of a SKU: its level and the quantities coming in and going out, with the deltas not yet synced.
 */
public interface StockStatus extends Parcelable, SynchronizedEntity {

    BigDecimal getStockLevel();

    StockStatus setStockLevel(BigDecimal stockLevel);

    /**
     * Each delta is set on its own, apart from its base value, and nothing here adds the two
     * together, so a caller that needs a combined figure must work it out from the pair.
     */
    BigDecimal getStockLevelDelta();

    StockStatus setStockLevelDelta(BigDecimal stockLevelDelta);

    BigDecimal getIncomingQuantity();

    StockStatus setIncomingQuantity(BigDecimal incomingQuantity);

    BigDecimal getIncomingQuantityDelta();

    StockStatus setIncomingQuantityDelta(BigDecimal incomingQuantityDelta);

    BigDecimal getOutgoingQuantity();

    StockStatus setOutgoingQuantity(BigDecimal outgoingQuantity);

    BigDecimal getOutgoingQuantityDelta();

    StockStatus setOutgoingQuantityDelta(BigDecimal outgoingQuantityDelta);

    /**
     * Unlike the three quantities above, this one has no delta counterpart.
     */
    BigDecimal getRistoOutcomingQuantity();

    StockStatus setRistoOutcomingQuantity(BigDecimal ristoOutcomingQuantity);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
