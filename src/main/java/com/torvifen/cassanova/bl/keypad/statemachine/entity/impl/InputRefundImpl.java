/*
 * Marker input for the refund key. It adds no state to InputImpl, and the no-argument constructor
 * stores zeros.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputRefund;

public class InputRefundImpl extends InputImpl implements InputRefund {
    public InputRefundImpl(int first, int second) {
        super(first, second);
    }

    public InputRefundImpl() {
        super();
    }
}
