/*
 * Describes a tax with its rate, description, fiscal printing flags, nature and external id;
 * setters return the Tax so they can be chained.
 */
package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Tax as the backend syncs it; its fields mirror the stored row (DAOTaxImpl).
 */
public interface Tax extends Parcelable, SynchronizedEntity {

    String getDescription();

    Tax setDescription(String description);

    BigDecimal getRate();

    Tax setRate(BigDecimal rate);

    Boolean getLocal();

    Tax setLocal(Boolean local);

    String getExternalId();

    Tax setExternalId(String externalId);

    /**
     * Holds the nature as text; TaxNature.code yields the constant's name for this field.
     */
    String getNature();

    Tax setNature(String nature);

    /**
     * There are two separate Boolean flags, the second scoped by its name to mixed receipts;
     * either one may be null.
     */
    Boolean getNoFiscalPrint();

    Tax setNoFiscalPrint(Boolean noFiscalPrint);

    Boolean getNoFiscalPrintOnMixedReceipt();

    Tax setNoFiscalPrintOnMixedReceipt(Boolean noFiscalPrintOnMixedReceipt);

    String getAtecoCode();

    Tax setAtecoCode(String atecoCode);

    Boolean getVentilazione();

    Tax setVentilazione(Boolean ventilazione);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
