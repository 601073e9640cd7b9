/*
 * Digit key input whose string is supplied after construction. getDigit returns null until
 * setDigit runs, and nothing here checks what the string contains.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;


import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputDigit;

public class InputDigitImpl extends InputImpl implements InputDigit {
    private String mDigit;

    public InputDigitImpl(int first, int second) {
        super(first, second);
    }

    public InputDigitImpl() {
        super();
    }

    @Override
    public String getDigit() {
        return mDigit;
    }

    @Override
    public void setDigit(String value) {
        mDigit = value;
    }
}
