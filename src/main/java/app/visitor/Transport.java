/*
 * Common contract for reader links: close, send raw bytes, disconnect and report connection state.
 */
package app.visitor;

public interface Transport {
    public void close();
    public void write(byte[] bytes);
    public void disconnect();
    public boolean isConnected();
}
