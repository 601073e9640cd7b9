package com.torvifen.cassanova.bl.fidelity.nicecard.entity;

import java.math.BigDecimal;

/** A NiceCard prize, reached when the card's points balance is at least its step. */
public interface NiceCardItem {

    BigDecimal getStep();
}
