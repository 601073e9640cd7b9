/*
 * Wraps a string; toString starts a builder with '<' and passes the text and '>' to
 * appendTextAndChar.
 */
package coroutines.support;

public final class Angled {
    public final String text;

    public Angled(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("<");
        return androidx.collection.f.appendTextAndChar('>', this.text, stringBuilder);
    }
}
