/*
 * Models a URL scheme as a lowercase name plus a default port, with equality on both. Five known
 * schemes are registered in byName when the class loads. Static initializers run in textual order,
 * so HTTP is already built when the static block puts it in the list, and the same instance is
 * shared by the field and the map.
 */
package app.http;

import java.util.Iterator;
import java.util.LinkedHashMap;

import app.collections.CollectionUtils2;
import app.collections.ListUtils;
import app.collections.MapCapacity;

public final class UrlProtocol {
    public static final Companion Companion = new Companion();
    public static final UrlProtocol HTTP = new UrlProtocol("http", 80);
    // Known protocols keyed by name
    public static final LinkedHashMap byName;
    public final String name;
    public final int port;

    public UrlProtocol(String name, int port) {
        this.name = name;
        this.port = port;
        // Rejects any name containing a character that lowercasing changes, so "Http" fails at
        // 'H'. The fields are already assigned, but the constructor still throws.
        int length = name.length();
        for (int i = 0; i < length; i++) {
            if (!(Character.toLowerCase(name.charAt(i)) == name.charAt(i))) {
                throw new IllegalArgumentException("All characters should be lower case".toString());
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UrlProtocol) {
            UrlProtocol uRLProtocol = (UrlProtocol) obj;
            if (this.name.equals(uRLProtocol.name) && this.port == uRLProtocol.port) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines name and port exactly as equals compares them, so equal protocols produce equal
        // hashes.
        return (this.name.hashCode() * 31) + this.port;
    }

    @Override
    public final String toString() {
        return androidx.activity.ToStringEnding.endWithInt(new StringBuilder("URLProtocol(name=").append(this.name).append(", defaultPort="), this.port, ')');
    }

    static {
        Iterable elements = (Iterable) ListUtils.asList(new UrlProtocol[]{HTTP, new UrlProtocol("https", 443), new UrlProtocol("ws", 80), new UrlProtocol("wss", 443), new UrlProtocol("socks", 1080)});
        // The list size of five goes through mapCapacity, and the result is raised to at least 16
        // before it sizes the map.
        int capacity = MapCapacity.mapCapacity(CollectionUtils2.collectionSizeOrDefault(elements, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // LinkedHashMap keeps insertion order, so iteration yields http, https, ws, wss,
            // socks; a repeated name would replace the earlier entry.
            linkedHashMap.put(((UrlProtocol) next).name, next);
        }
        byName = linkedHashMap;
    }

    public static final class Companion {
    }
}
