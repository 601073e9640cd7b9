package m;

/**
 * Marker of a value of kind F holding A (option.Option is a Converter of Object to its value
 * type); it declares no members.
 */
public interface Converter<F, A> {
}
