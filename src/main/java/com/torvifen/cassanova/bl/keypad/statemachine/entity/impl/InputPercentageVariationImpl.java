/*
 * Percentage key input whose sign flag is set after construction. The setter returns this, so new
 * InputPercentageVariationImpl().setIsNegative(true) builds the input in one expression.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputPercentageVariation;

public class InputPercentageVariationImpl extends InputImpl implements InputPercentageVariation {
    /**
     * Null until setIsNegative runs. Unboxing it in a condition before then throws
     * NullPointerException.
     */
    private Boolean mIsNegative;

    public InputPercentageVariationImpl(int first, int second) {
        super(first, second);
    }

    public InputPercentageVariationImpl() {
        super();
    }

    @Override
    public Boolean getIsNegative() {
        return mIsNegative;
    }

    public InputPercentageVariationImpl setIsNegative(Boolean isNegative) {
        mIsNegative = isNegative;
        return this;
    }
}
