/*
 * Hilt component manager whose generatedComponent simply returns get2().
 */
package app.util.callbacks;

public interface Supplier2<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {

   T get2();

   @Override
   default T generatedComponent() {
      return get2();
   }
}
