/*
 * Subclass of NamedBase that only passes its string to the superclass constructor.
 */
package app.hash;

public final class NamedValue extends NamedBase {

    public NamedValue(String str) {
        super(str);
    }
}
