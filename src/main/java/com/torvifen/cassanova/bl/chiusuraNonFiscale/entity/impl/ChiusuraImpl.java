/*
 * Holds the date of the last closure as a single Date, mapped to the JSON key ultimaChiusura on
 * both its getter and its setter. The field stays null until it is set, and the setter returns the
 * instance so calls can be chained.
 */
package com.torvifen.cassanova.bl.chiusuraNonFiscale.entity.impl;

import com.torvifen.cassanova.bl.chiusuraNonFiscale.entity.Chiusura;

import java.util.Date;

import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

public class ChiusuraImpl implements Chiusura {

    private Date mUltimaChiusura;

    public ChiusuraImpl() {
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "ultimaChiusura", type = Date.class)
    public Date getUltimaChiusura() {
        return mUltimaChiusura;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "ultimaChiusura", type = Date.class)
    public Chiusura setUltimaChiusura(Date ultimaChiusura) {
        mUltimaChiusura = ultimaChiusura;
        return this;
    }
}
