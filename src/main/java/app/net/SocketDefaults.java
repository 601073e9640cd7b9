/*
 * Holds one shared Companion instance, which declares no members.
 */
package app.net;

public final class SocketDefaults {

  public static final app.net.SocketDefaults.Companion Companion = new app.net.SocketDefaults.Companion();

  public static final class Companion {
  }
}
