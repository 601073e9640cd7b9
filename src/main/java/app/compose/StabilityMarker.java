/*
 * Stateless singleton exposing INSTANCE and a $stable value of 0 beside the Compose stability
 * annotation.
 */
package app.compose;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StabilityMarker {
    public static final StabilityMarker INSTANCE = new StabilityMarker();
    public static final int $stable = 0;
}
