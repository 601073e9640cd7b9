/*
 * Immutable carrier for a percentage discount event. The constructor stores both values once in
 * final fields, and the getters return them exactly as given, nulls included.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.keypad.statemachine.entity.EventDiscountPercentageVariation;

import java.math.BigDecimal;

public class EventDiscountPercentageVariationImpl implements EventDiscountPercentageVariation {
    private final BigDecimal mPercentageVariation;

    private final Boolean mNegative;

    /**
     * Neither argument is checked, so a null percentage or sign reaches the getters unchanged.
     */
    public EventDiscountPercentageVariationImpl(BigDecimal percentageVariation, Boolean negative) {
        mPercentageVariation = percentageVariation;
        mNegative = negative;
    }

    @Override
    public BigDecimal getPercentageVariation() {
        return mPercentageVariation;
    }

    @Override
    public Boolean getNegative() {
        return mNegative;
    }
}
