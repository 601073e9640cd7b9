package com.torvifen.cassanova.bl.chiusuraNonFiscale.entity;

import java.util.Date;

/**
 * The last non-fiscal closure (the chiusura_non_fiscale file of StorageHandle).
 */
public interface Chiusura {

    Date getUltimaChiusura();

    Chiusura setUltimaChiusura(Date ultimaChiusura);
}
