/*
 * Names a TigerBase variant "Tiger" and passes its byte unchanged to the base constructor.
 */
package app.util;

public final class TigerDigest extends TigerBase<TigerDigest> {
    public TigerDigest(byte b) {
        super(b);
    }

    @Override
    public final String toString() {
        return "Tiger";
    }
}
