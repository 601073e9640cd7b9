/*
 * Stand-in for the Bixolon printer SDK's text-command prefix parts (R8 name j1.c), which no registry
 * serves. BixolonPrinter puts a varied prefix before each text command out of these pieces; the
 * SDK's own bytes are not known here and no Bixolon printer receives them, so the stand-in pieces
 * are zero bytes of room enough for every prefix BixolonPrinter builds (h: up to 20 bytes).
 */
package j1;

public final class c {
    public static final byte[] a = new byte[2];
    public static final byte[] b = new byte[1];
    public static final byte[] c = new byte[1];
    public static final byte[] d = new byte[1];
    public static final byte[] e = new byte[1];
    public static final byte[] f = new byte[1];
    public static final byte[] g = new byte[1];
    public static final byte[] h = new byte[24];

    private c() {
    }
}
