package app.net;

import kotlinx.coroutines.DisposableHandle;

import java.io.Closeable;

/**
 * Represents a resource with ability to release it by invoking [dispose].
 */
public interface ClosableResource extends Closeable, DisposableHandle {

  /**
   * Redeclared without a throws clause, so calling dispose needs no checked-exception handling.
   */
  @Override
  void dispose();
}
