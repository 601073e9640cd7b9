/*
 * Empty class carrying Kotlin's PublishedApi annotation; it holds no state or behaviour.
 */
package serialization.internal;

@kotlin.PublishedApi
public final class InternalMarker {
}
