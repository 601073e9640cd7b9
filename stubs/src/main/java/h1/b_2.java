/* Stand-in for the Bixolon printer SDK's connection base (R8 name h1.b_2), which no registry serves. */
package h1;

public abstract class b_2 {
    /** 0: idle, ready to dial. */
    public int d;

    /** Closes the connection. */
    public void b() {
        d = 0;
    }

    /** Dials the printer at this address. */
    public abstract void c(String address);

    /** Writes to the printer. */
    public abstract void a(byte[] data);
}
