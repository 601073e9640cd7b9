package com.torvifen.cassanova.bl.keypad.statemachine.entity;

/**
 * A digit key: "0" to "9", or "00".
 */
public interface InputDigit {
    String getDigit();

    void setDigit(String digit);
}
