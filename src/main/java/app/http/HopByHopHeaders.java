/*
 * Holds one shared instance and a fixed two-entry list of header names, built through
 * BigEndian.listOf.
 */
package app.http;

import java.util.List;

import app.codec.BigEndian;

public final class HopByHopHeaders {
    public static final HopByHopHeaders INSTANCE = new HopByHopHeaders();
    public static final List<String> headers = BigEndian.listOf(new String[]{"Transfer-Encoding", "Upgrade"});
}
