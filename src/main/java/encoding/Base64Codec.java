/*
 * An interface holding one nested final implementation, exposed as the shared INSTANCE.
 */
package encoding;

public interface Base64Codec {

	final class CharsToTriple implements Base64Codec {
		public static final CharsToTriple INSTANCE = new CharsToTriple();
	}
}
