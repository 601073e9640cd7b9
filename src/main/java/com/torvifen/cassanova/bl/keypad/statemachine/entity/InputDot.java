package com.torvifen.cassanova.bl.keypad.statemachine.entity;

/**
 * The keypad's decimal point key.
 */
public interface InputDot {
}
