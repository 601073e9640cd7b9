/*
 * Bundles a client and settings with a ConcurrentHashMap, empty at construction, that several
 * threads can read and update without outside locking.
 */
package registry;

import j$.util.concurrent.ConcurrentHashMap;

public final class ConversationCache {
    public final ConcurrentHashMap<tl.b_2, dm.j> cache;
    public final ml.j client;
    public final RetryDelayBlock settings;

    public ConversationCache(
            ml.j client,
            RetryDelayBlock settings) {
        this.client = client;
        this.settings = settings;
        this.cache = new ConcurrentHashMap<>();
    }
}
