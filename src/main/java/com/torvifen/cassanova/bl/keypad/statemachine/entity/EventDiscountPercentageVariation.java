package com.torvifen.cassanova.bl.keypad.statemachine.entity;

import java.math.BigDecimal;

/**
 * Takes a percentage off the last line; negative adds it instead. Null when no number was typed.
 */
public interface EventDiscountPercentageVariation extends Event {
    BigDecimal getPercentageVariation();

    Boolean getNegative();
}
