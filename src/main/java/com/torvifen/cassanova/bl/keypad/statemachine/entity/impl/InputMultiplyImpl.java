/*
 * Marker input for the multiply key. Like the other inputs that carry no data, it only forwards
 * its two numbers to InputImpl.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputMultiply;

public class InputMultiplyImpl extends InputImpl implements InputMultiply {
    public InputMultiplyImpl(int first, int second) {
        super(first, second);
    }

    public InputMultiplyImpl() {
        super();
    }
}
