/*
 * Marker input for the cancel key. It adds no state to InputImpl, and the no-argument constructor
 * passes zeros.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputCancel;

public class InputCancelImpl extends InputImpl implements InputCancel {
    public InputCancelImpl(int first, int second) {
        super(first, second);
    }

    public InputCancelImpl() {
        super();
    }
}
