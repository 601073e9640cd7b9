/*
 * Holds one tax row as public fields behind the DAOTax getters, with the sync metadata inherited
 * from DAOSynchronizedEntityImpl. The getters return their fields as they are, with no defaults or
 * conversion.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOTax;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOTaxImpl extends DAOSynchronizedEntityImpl implements DAOTax {

    public String id;
    public String description;
    /**
     * The rate is returned exactly as assigned, with its BigDecimal scale untouched.
     */
    public BigDecimal rate;
    /**
     * The flag fields are boxed Booleans, so null is a third state distinct from false, and a
     * caller that unboxes one without a null check throws a NullPointerException.
     */
    public Boolean local;
    public String externalId;
    public String nature;
    public Boolean noFiscalPrint;
    public Boolean noFiscalPrintOnMixedReceipt;
    public String atecoCode;
    public Boolean ventilazione;

    public DAOTaxImpl() {
    }

    /**
     * Sets only the sync metadata; all tax fields start null.
     */
    public DAOTaxImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public BigDecimal getRate() {
        return rate;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public String getNature() {
        return nature;
    }

    @Override
    public Boolean getNoFiscalPrint() {
        return noFiscalPrint;
    }

    @Override
    public Boolean getNoFiscalPrintOnMixedReceipt() {
        return noFiscalPrintOnMixedReceipt;
    }

    @Override
    public String getAtecoCode() {
        return atecoCode;
    }

    @Override
    public Boolean getVentilazione() {
        return ventilazione;
    }
}
