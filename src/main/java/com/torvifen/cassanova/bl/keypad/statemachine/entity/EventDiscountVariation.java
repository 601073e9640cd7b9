package com.torvifen.cassanova.bl.keypad.statemachine.entity;

import java.math.BigDecimal;

/**
 * Takes an amount off the last line; a negative amount adds it. Null when no amount was typed.
 */
public interface EventDiscountVariation extends Event {
    BigDecimal getVariation();
}
