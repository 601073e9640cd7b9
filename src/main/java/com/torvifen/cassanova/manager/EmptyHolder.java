/*
 * Holds one shared EmptyHolder instance; the class has no fields or behaviour.
 */
package com.torvifen.cassanova.manager;

public final class EmptyHolder {

    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
