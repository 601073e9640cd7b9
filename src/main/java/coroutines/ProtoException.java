/*
 * Unchecked exception with no members beyond the default constructor.
 */
package coroutines;

public final class ProtoException
extends RuntimeException {

}
