/*
 * Holds one shared instance; the class has no state or behavior.
 */
package sentinel;

public final class Holder {
   public static final Holder INSTANCE = new Holder();
}
