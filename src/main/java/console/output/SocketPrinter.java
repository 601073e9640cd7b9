/*
 * Implements the printer channel over a connected java.net.Socket. setConnection stores the
 * socket, writes go straight to its output stream, and readStatus sends the status query and reads
 * a single reply byte.
 */
package console.output;

import java.io.IOException;
import java.net.Socket;

public final class SocketPrinter extends EscPosPrinter {

	public Socket socket;

	@Override
	public final void setConnection(Object connect) {
		this.socket = (Socket) connect;
	}

	@Override
	public final void writeText(String text) throws IOException {
		byte[] data = text.getBytes();
		this.socket.getOutputStream().write(data);
	}

	@Override
	public final void writeBytes(byte... bytes) throws IOException {
		this.socket.getOutputStream().write(bytes);
	}

	@Override
	public final void writeCommand(int... data) throws IOException {
		for (int b : data) {
			// OutputStream.write(int) sends only the low 8 bits, so each int becomes one byte.
			this.socket.getOutputStream().write(b);
		}
	}

	@Override
	public final Boolean readStatus() throws IOException {
		for (int b: EscPosPrinter.ESC_POS_READ_STATUS)
			socket.getOutputStream().write(b);
		int recv = this.socket.getInputStream().read();
		if(recv== -1) return false; // Connessione chiusa prematuramente
		// A reply with bit 0x08 set is reported as a bad status.
		if((recv& 0x08) != 0 )
			return false;
		return true;
	}

	@Override
	public final void close() throws IOException {
		this.socket.close();
	}

}
