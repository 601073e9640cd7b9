package com.torvifen.cassanova.bl.keypad.statemachine.entity;

/**
 * The percentage discount key; isNegative turns the discount into a surcharge.
 */
public interface InputPercentageVariation {
    Boolean getIsNegative();
}
