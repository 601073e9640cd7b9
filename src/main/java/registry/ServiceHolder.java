/*
 * Pairs a store with a ConversationCache, both fixed at construction; the Companion singleton has
 * no members.
 */
package registry;

import gm.l_2;

public final class ServiceHolder {
    public static final Companion Companion = new Companion();
    public final l_2 store;
    public final ConversationCache config;

    public ServiceHolder(l_2 store, ConversationCache config) {
        this.store = store;
        this.config = config;
    }

    public static final class Companion {}
}
