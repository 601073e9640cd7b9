/*
 * Amount discount key input whose sign flag starts null. setIsNegative sets the flag and returns
 * this, so construction and setting fit in one expression.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputVariation;

public class InputVariationImpl extends InputImpl implements InputVariation {
    private Boolean mIsNegative;

    public InputVariationImpl(int first, int second) {
        super(first, second);
    }

    public InputVariationImpl() {
        super();
    }

    @Override
    public Boolean getIsNegative() {
        return mIsNegative;
    }

    public InputVariationImpl setIsNegative(Boolean isNegative) {
        mIsNegative = isNegative;
        return this;
    }
}
