package com.torvifen.cassanova.bl.payment.device.entity.impl;

/**
 * Which payment device maps AlroVioMapService.search returns: by map ids, by device ids
 * (idAlroVio), live state and minimum clock.
 */
public class AlroVioMapFilterImpl {
    public String[] id;
    public String[] idAlroVio;
    public Boolean live;
    public Long clock;
}
