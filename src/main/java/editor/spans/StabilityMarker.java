/*
 * Stateless BaseLoader implementation with no members beyond its stability constant.
 */
package editor.spans;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMarker implements BaseLoader {

    public static final int $stable = 0;
}
