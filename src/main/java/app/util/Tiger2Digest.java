/*
 * Names a TigerBase variant "Tiger2" and passes its byte unchanged to the base constructor.
 */
package app.util;

public final class Tiger2Digest extends TigerBase<Tiger2Digest> {
    public Tiger2Digest(byte b) {
        super(b);
    }

    @Override
    public final String toString() {
        return "Tiger2";
    }
}
