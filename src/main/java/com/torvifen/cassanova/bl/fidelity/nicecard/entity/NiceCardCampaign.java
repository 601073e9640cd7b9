package com.torvifen.cassanova.bl.fidelity.nicecard.entity;

/** A NiceCard campaign: its id and its type ("discount", "points", "gift"). */
public interface NiceCardCampaign {

    Long getId();

    String getTipo();
}
