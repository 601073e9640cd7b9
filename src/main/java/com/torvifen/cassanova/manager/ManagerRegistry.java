/*
 * Holds only a shared INSTANCE, with no state or behavior of its own.
 */
package com.torvifen.cassanova.manager;

public final class ManagerRegistry {

	public static final ManagerRegistry INSTANCE = new ManagerRegistry();
}
