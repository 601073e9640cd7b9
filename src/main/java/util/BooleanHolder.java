/*
 * Wraps one immutable boolean in an object, set once by the constructor.
 */
package util;

public class BooleanHolder {
    public final boolean value;

    public BooleanHolder(boolean z) {
        super();
        this.value = z;
    }
}
