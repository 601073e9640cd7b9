package com.torvifen.cassanova.bl.keypad.statemachine.entity;

/**
 * The amount discount key; isNegative turns the discount into a surcharge.
 */
public interface InputVariation {
    Boolean getIsNegative();
}
