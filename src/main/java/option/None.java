/*
 * Singleton empty Option whose string form is None.
 */
package option;

public final class None extends Option {
   public static final None INSTANCE = new None();

   @Override
   public final String toString() {
      return "None";
   }
}
