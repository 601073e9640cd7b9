/*
 * Abstract optional value that also acts as a Converter from Object to T.
 */
package option;

import m.Converter;

public abstract class Option<T> implements Converter<Object, T> {
   public static final Companion Companion = new Companion();

   public static final class Companion {
   }
}
