package com.torvifen.cassanova.bl.keypad.statemachine.entity;

/**
 * The keypad's cancel (removes the last character) key.
 */
public interface InputCancel {
}
