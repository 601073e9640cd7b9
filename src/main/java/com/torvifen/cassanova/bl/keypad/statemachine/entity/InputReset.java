package com.torvifen.cassanova.bl.keypad.statemachine.entity;

/**
 * The keypad's reset (clears the entry) key.
 */
public interface InputReset {
}
