/*
 * Result marker type, where Success is one shared instance carrying no data.
 */
package results;

public interface Outcome {

    public final class Success implements Outcome {
        public static final Outcome.Success INSTANCE = new Outcome.Success();
    }

}
