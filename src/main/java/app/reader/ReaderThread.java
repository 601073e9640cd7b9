/*
 * Runs a worker thread that sends queued card reader messages to the reader one at a time. Callers
 * put Message2 objects on commands, and run takes each one, turns it into a byte frame and sends
 * it through the CommandSender with a timeout for that command. It then blocks on commandLatch
 * until acknowledge is called before taking the next message. The listener hears when the thread
 * starts, when the reader is ready, of errors and when the thread stops, and setting finished ends
 * the loop at its next check.
 */
package app.reader;

import command.DefaultMessage;
import command.EnterTipCommand;
import command.LoadFileCommand;
import command.Message2;
import command.ProcessMessageCommand;
import command.RawCommand;
import app.util.hex.HexCodec;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import sumup.reader.CardReaderError;
import sumup.reader.CommandWithTimeout;
import protocol.ReaderProtocol;
import support.LogUtils;
import app.reader2.CommandSender;
import app.reader2.ResultCallback2;

public final class ReaderThread extends CallbackThread {
	/**
	 * Unbounded queue; take in run blocks while it is empty.
	 */
	public final LinkedBlockingQueue<Message2> commands = new LinkedBlockingQueue<Message2>();
	public final PinPlusReader reader;
	public final CommandSender channel;
	/**
	 * Replaced with a fresh latch of count one after each command, so each acknowledge releases
	 * the wait for the current command.
	 */
	public CountDownLatch commandLatch;
	/**
	 * Checked at the top of each loop pass and in the error handler; once it is true the loop
	 * exits and errors are no longer reported.
	 */
	public boolean finished;

	public ReaderThread(final PinPlusReader reader, final CommandSender channel, final CardReader.ReaderListener listener) {
		super(listener);
		this.reader = reader;
		this.channel = channel;
		this.commandLatch = new CountDownLatch(1);
	}

	/**
	 * Releases the wait in run that follows each sent command; if it is called before run reaches
	 * await, that wait returns at once.
	 */
	public final void acknowledge() {
		commandLatch.countDown();
	}

	/**
	 * Wraps a frame in a two-byte big-endian length that counts the frame plus a four-byte
	 * preamble, then a fixed header, and sends it with a 10-second timeout. A 10-byte frame gives
	 * length 14, so the prefix bytes are 00 0E; the (byte) casts keep only the low 16 bits.
	 */
	public final void sendFrame(final byte[] frame, final ResultCallback2 callback) {
		int preambleLength = 4;
		int frameLength = frame.length + preambleLength;
		byte[] result = HexCodec.hexToBytes(
				HexCodec.bytesToHex(new byte[]{(byte) (frameLength >> 8), (byte) frameLength})
						+ "FF01FE"
						+ HexCodec.toHexString(HexCodec.intToBytes(0, 2, 2))
						// frame
						+ HexCodec.bytesToHex(frame)
		);

		{
			int timeout = 10000;
			channel.sendCommand(result, callback, timeout);
		}
	}

	/**
	 * Sends file content after a length prefix of the content size plus five, a fixed header, an
	 * append flag byte of 01 or 00, and the content's own two-byte length. For 300 bytes the
	 * prefix is 01 31 (305) and the inner length is 01 2C (300).
	 */
	public final void sendFileData(byte[] frame, boolean append, ResultCallback2 callback) throws IOException {
		int preambleLength = 5;
		int frameLength = frame.length + preambleLength;
		byte[] result = HexCodec.hexToBytes(
				HexCodec.bytesToHex(new byte[]{(byte) (frameLength >> 8), (byte) frameLength})
						+ "FF0209"
						// append
						+ (append ? "01" : "00")
						// length
						+ HexCodec.bytesToHex(new byte[]{(byte) (frame.length >> 8), (byte) frame.length})
						// frame
						+ HexCodec.bytesToHex(frame));
		{
			int timeout = 30000;// 30 sec
			channel.sendCommand(result, callback, timeout);
		}
	}

	@Override
	public final void run() {
		final PinPlusReader reader = this.reader;
		final CardReader.ReaderListener listener = this.listener;
		if (listener != null) {
			listener.onStarted(reader);
		}
		// Connection is checked once, before the loop; if the reader is not connected, the thread
		// reports TRANSPORT_ERROR and stops without reading the queue.
		boolean connected = reader.isConnected();
		if (connected) {
			if (listener != null) {
				listener.onReady(reader);
			}
			while (true) {
				try {
					if (finished) {
						LogUtils.logWarning("this reader thread has finished");
					}
					if (finished) {
						break;
					}
					// Blocks until a message arrives; an interrupt here throws and is handled in
					// the catch below like any other failure.
					final Message2 command2 = commands.take();
					command2.type.toString();
					// dispatch on the ordinal of the command type
					switch (command2.type.ordinal()) {
						// Branches are chosen by ordinal, so reordering or inserting constants in
						// the message type enum changes which branch runs.
						case 0:
							channel.sendCommand(channel.commandBytes(ReaderProtocol.Command.EnterProtectedSession), command2.channel, channel.commandTimeout(ReaderProtocol.Command.EnterProtectedSession));
							break;
						case 1: {
							final CommandWithTimeout processCommand = ((ProcessMessageCommand) command2).command;
							channel.sendCommand(processCommand.commandBytes,
									((ProcessMessageCommand) command2).channel,
									processCommand.timeout);
							break;
						}

						case 10: {
							final RawCommand rawCommand = (RawCommand) command2;
							final byte[] data = rawCommand.command;
							HexCodec.bytesToHex(data);
							// Raw data is framed with a length of its size plus two and a fixed
							// header in front of the bytes.
							int frameLength = data.length + 2;
							channel.sendCommand(
									HexCodec.hexToBytes(HexCodec.bytesToHex(new byte[]{(byte) (frameLength >> 8), (byte) frameLength})
											+ "FF0208"
											+ HexCodec.bytesToHex(data)),
									rawCommand.channel,
									30000
							);
							break;
						}

						case 7:
							channel.sendCommand(channel.commandBytes(ReaderProtocol.Command.DisplayPleaseWait), command2.channel, channel.commandTimeout(ReaderProtocol.Command.DisplayPleaseWait));
							break;
						case 3:
							channel.sendCommand(channel.commandBytes(ReaderProtocol.Command.CardWait), command2.channel, channel.commandTimeout(ReaderProtocol.Command.CardWait));
							break;
						case 5:
							channel.sendCommand(channel.commandBytes(ReaderProtocol.Command.CardStatus), command2.channel, channel.commandTimeout(ReaderProtocol.Command.CardStatus));
							break;
						case 9:
							channel.sendCommand(
									((EnterTipCommand) command2).payload,
									command2.channel, 65000);
							break;
						case 15:
							channel.sendCommand(channel.commandBytes(ReaderProtocol.Command.InitTransaction), command2.channel, channel.commandTimeout(ReaderProtocol.Command.InitTransaction));
							break;
						case 11: {
							LoadFileCommand command = (LoadFileCommand) command2;
							sendFileData(command.bytes, command.append, command.channel);
							break;
						}
						case 12: {
							DefaultMessage defaultMessage = (DefaultMessage) command2;
							sendFrame(defaultMessage.bytes, defaultMessage.channel);
							break;
						}
						case 8:
							channel.sendCommand(
									HexCodec.hexToBytes("0011000101C1C2C3C4C5C6C7C8C9CACBCCCDCECF"),
									command2.channel,
									30000);
							break;
						case 16:
							// A fixed frame whose length field is 2, sent with a 5-second timeout.
							channel.sendCommand(
									HexCodec.hexToBytes(HexCodec.bytesToHex(new byte[]{(byte) 0, (byte) 2}) + "FF0202"),
									command2.channel,
									5000);
							break;
						// An unhandled type throws; the catch reports it as GENERAL_ERROR and the
						// loop goes on to the next message.
						default:
							final String s = "Unknown reader command received ";
							LogUtils.logError(s);
							throw new RuntimeException(s + command2.type);
					}

					// Waiting for acknowledge before the next take keeps one command in flight at
					// a time. A new latch is needed because a CountDownLatch cannot be reset.
					commandLatch.await();
					commandLatch = new CountDownLatch(1);
				} catch (final Exception e) {
					CardReaderError error = CardReaderError.GENERAL_ERROR;
					if (finished) {
						LogUtils.logWarning("this reader thread has finished");
					}
					if (finished) {
						continue;
					}
					if (listener != null) {
						listener.onError(reader, null, error);
					}
				}
			}
		} else {
			CardReaderError error = CardReaderError.TRANSPORT_ERROR;
			if (finished) {
				LogUtils.logWarning("this reader thread has finished");
			}
			if (finished) {
				// do nothing
			} else if (listener != null) {
				listener.onError(reader, null, error);
			}
		}
		// Reached after the loop breaks on finished and after a failed connection check, so
		// onStopped follows in both paths.
		if (listener != null) {
			listener.onStopped(reader);
		}

	}
}
