package com.torvifen.cassanova.bl.keypad.statemachine.entity;

/**
 * The keypad's X (quantity times price) key.
 */
public interface InputMultiply {
}
