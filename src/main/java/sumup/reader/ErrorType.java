package sumup.reader;

/**
 * Marks the error enums of the card reader.
 */
public interface ErrorType {
}
