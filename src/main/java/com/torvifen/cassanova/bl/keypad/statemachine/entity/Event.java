package com.torvifen.cassanova.bl.keypad.statemachine.entity;

/**
 * What the keypad asks of the bill once an input completes a line or a discount.
 */
public interface Event {
}
