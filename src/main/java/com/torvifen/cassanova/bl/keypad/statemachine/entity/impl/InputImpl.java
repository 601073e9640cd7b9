package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

/**
 * Base of the keypad inputs that KeypadMachine dispatches. The two numbers are what the callers
 * pass (always 0); nothing reads them.
 */
public class InputImpl {
    public final int first;

    public final int second;

    public InputImpl(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public InputImpl() {
        this(0, 0);
    }
}
