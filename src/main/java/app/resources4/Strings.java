/*
 * Holds a single int constant, which is inlined into readers at compile time.
 */
package app.resources4;

public final class Strings {
  public static final int bannerQueue = 2131886080;
}
