/*
 * Marker input for the reset key. It adds no state to InputImpl, and the no-argument constructor
 * stores zeros.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputReset;

public class InputResetImpl extends InputImpl implements InputReset {
    public InputResetImpl(int first, int second) {
        super(first, second);
    }

    public InputResetImpl() {
        super();
    }
}
