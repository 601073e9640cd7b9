package com.torvifen.cassanova.bl.keypad.statemachine.entity;

/**
 * The keypad's refund (the next line is a refund) key.
 */
public interface InputRefund {
}
