package com.torvifen.cassanova.bl.fidelity.nicecard.entity;

/** One promotion of a NiceCard campaign. */
public interface NiceCardPromotion {

    Long getId_promotion();
}
