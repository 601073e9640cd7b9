package serialization.internal;

/**
 * Has no members; it exists only to carry its annotation.
 */
@qj.d
public final class InternalMarker {
}
