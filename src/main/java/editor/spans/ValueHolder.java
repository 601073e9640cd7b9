/*
 * BaseLoader implementation carrying one immutable int that is set at construction.
 */
package editor.spans;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ValueHolder implements BaseLoader {

    public static final int $stable = 0;

    public final int value;

    public ValueHolder(int i) {
        this.value = i;
    }
}
