/*
 * Marker input for the decimal point key. It adds no state to InputImpl, and the no-argument
 * constructor stores zeros.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputDot;

public class InputDotImpl extends InputImpl implements InputDot {
    public InputDotImpl(int first, int second) {
        super(first, second);
    }

    public InputDotImpl() {
        super();
    }
}
