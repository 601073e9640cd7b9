/*
 * Volatile soft-reference slot that starts empty, so get() returns null until a new reference is
 * stored.
 */
package serialization.internal;

import java.lang.ref.SoftReference;

public final class SoftReferenceHolder<T> {

    public volatile SoftReference<T> reference = new SoftReference<>(null);
}
