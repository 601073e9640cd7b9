/*
 * Immutable carrier for an amount discount event. Its final field is set once by the constructor
 * and returned as given, including null.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.keypad.statemachine.entity.EventDiscountVariation;

import java.math.BigDecimal;

public class EventDiscountVariationImpl implements EventDiscountVariation {
    private final BigDecimal mVariation;

    public EventDiscountVariationImpl(BigDecimal variation) {
        mVariation = variation;
    }

    @Override
    public BigDecimal getVariation() {
        return mVariation;
    }
}
