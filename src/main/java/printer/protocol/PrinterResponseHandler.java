/*
 * Turns the raw replies of a serial printer connection into higher-level messages for a reply
 * handler, keyed by printer.id. Incoming byte chunks reach handleMessage with what 2; a leading
 * four-byte status block is split off and reported only when it changes, and the rest goes to
 * processBytes. processBytes collects bytes in a shared 1024-byte buffer and parses them according
 * to the state field, which a caller sets through setState just before writing a command. Most
 * parsers report their result, return state to 0 and clear the buffer. A few send a follow-up
 * command and move to a further state, which chains requests such as the two-part status query and
 * the memory-switch read-modify-write.
 */
package printer.protocol;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import net.melroro.ConnectionWriter;
import printer.command.BinaryUtils;
import printer.command.FontLoader;
import printer.command.PrinterCommands2;
import printer.encoding.CodePageTable;
import printer.encoding.TrackDecoder;
import http.observer.ByteConverter;

/**
 * Runs on the looper it is given, or on the creating thread's looper, so handleMessage and
 * processBytes never run at the same time for one instance and share their fields without locking.
 */
public final class PrinterResponseHandler extends Handler {

    /**
     * Used only to load font files from assets when the code set is set up in state 11.
     */
    public final Context context;
    /**
     * Supplies the id attached to every reply, the connection used for follow-up writes, and the
     * model, codeSet and switch fields that several states read or update.
     */
    public final PrinterConnection printer;
    /**
     * Holds the bytes of the reply in progress across several processBytes calls; each parser
     * reads it by absolute index from 0 to position and clears it once a whole reply is used.
     */
    public final ByteBuffer buffer;
    /**
     * Receives every result; each message carries printer.id as obj, except the state 33 to 38
     * replies, which carry their data block instead.
     */
    public final Handler replyHandler;
    /**
     * Keeps the track arrays from the last card swipe; state 0 replaces all three fields on each
     * complete swipe.
     */
    public final TrackDecoder trackDecoder;
    /**
     * Chooses the parser in processBytes; 0 is the idle state that expects card track data, and
     * other values are set before the matching command is written.
     */
    public int state;
    /**
     * Collects bits across the two single-byte replies of states 3 and 4, and is reset to 0 after
     * they are reported.
     */
    public int statusFlags;
    /**
     * The last status block seen; a new block is reported only when it differs from this one, so
     * repeated identical blocks raise no message.
     */
    public byte[] lastStatus;
    /**
     * Carries the eight switch bytes read in state 27 into the command built in state 28.
     */
    public byte[] pendingBytes;
    /**
     * Field initializers run before the constructor body, so this array is already filled when the
     * constructors copy it into lastStatus.
     */
    public final byte[] defaultStatus = {(byte)0x10, (byte)0x00, (byte)0x00, (byte)0x0F};

    /**
     * Binds to the calling thread's looper through the implicit super() call; otherwise it matches
     * the looper constructor.
     */
    public PrinterResponseHandler(PrinterConnection printer, Context context, Handler replyHandler) {
        lastStatus = new byte[4];

        this.printer = printer;
        this.context = context;
        this.replyHandler = replyHandler;
        this.state = 0;

        this.trackDecoder = new TrackDecoder();

        // Copies element by element, so lastStatus is its own array and starts equal to
        // defaultStatus; a first status block equal to it raises no report.
        for (int i = 0; i < lastStatus.length; i++) {
            lastStatus[i] = defaultStatus[i];
        }

        // Heap buffer, so array() is available; the parsers read buffer.array() directly.
        buffer = ByteBuffer.allocate(1024);
    }

    /**
     * Same setup as the other constructor, but messages are processed on the given looper's
     * thread.
     */
    public PrinterResponseHandler(PrinterConnection printer, Context context, Handler replyHandler, Looper looper) {
        super(looper);
        lastStatus = new byte[4];

        this.printer = printer;
        this.context = context;
        this.replyHandler = replyHandler;
        this.state = 0;

        this.trackDecoder = new TrackDecoder();

        for (int i = 0; i < lastStatus.length; i++) {
            lastStatus[i] = defaultStatus[i];
        }

        buffer = ByteBuffer.allocate(1024);
    }

    /**
     * Sorts messages by what: 1 is either a request to query the model or is forwarded, 2 carries
     * received bytes with arg1 as the count and obj as the array, 3 completes a pending state-21
     * operation, 4 and 5 pass on a name or a toast string, and 7, 10, 11 and 12 are forwarded with
     * their obj.
     */
    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {

            case 1:
                // An arg1 of 2 starts model detection instead of being forwarded; case 22 of
                // processBytes reports back with what 1 and arg1 2 once it recognises the model.
                if (msg.arg1 == 2) {
                    // Request the printer model
                    try {
                        // Blocks this handler's thread for 100 ms before the request is written;
                        // an interrupt is only logged and the request is still sent.
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    byte[] modelRequest = PrinterCommands2.PRINTER_ID_PRINTER_MODEL;
                    PrinterResponseHandler handler = printer.responseHandler;
                    ConnectionWriter connection = printer.connection;
                    // The state is set, and the buffer cleared, on printer.responseHandler before
                    // the write, so the reply is parsed as a model reply from the first byte.
                    handler.setState(22);
                    connection.write(modelRequest);
                    return;
                }

                // Any other arg1 goes on unchanged, with the printer id in place of the original
                // obj.
                replyHandler.obtainMessage(what, msg.arg1, msg.arg2, printer.id).sendToTarget();
                return;

            case 2:
                // A count of zero or less is ignored.
                int numBytes = msg.arg1;

                if (numBytes > 0)  {
                    byte[] bytes = (byte[]) msg.obj;

                    // A chunk counts as a status block only if it has at least four bytes, a zero
                    // second byte and 15 as the fourth byte; anything else goes to processBytes
                    // whole.
                    if (numBytes >= 4 && bytes[1] == 0 && bytes[3] == 15) {
                        // The data starts with a four-byte status block
                        byte[] statusBytes = BinaryUtils.copyRange(bytes, 0, 4);

                        // Only a changed block is reported; the new block becomes the reference
                        // even though the report is built afterwards.
                        if (!Arrays.equals(statusBytes, lastStatus)) {
                            lastStatus = statusBytes;

                            // Maps the block's bits onto one value sent as arg2 with arg1 6; for
                            // block 0x28 0x00 0x0C 0x0F, bits 0x08 and 0x20 of the first byte and
                            // both bits of 0x0C in the third give 0x2C, or 44.
                            int status = 0;

                            if ((statusBytes[0] & 0x08) == 0x08) {
                                status |= 0x08;
                            }

                            if ((statusBytes[0] & 0x20) == 0x20) {
                                status |= 0x20;
                            }

                            if ((statusBytes[0] & 0x40) == 0x40) {
                                status |= 0x40;
                            }

                            if ((statusBytes[1] & 0x20) == 0x20) {
                                status |= 0x02;
                            }

                            if ((statusBytes[1] & 0x40) == 0x40) {
                                status |= 0x04;
                            }

                            if ((statusBytes[2] & 0x0C) == 0x0C) {
                                status |= 0x0C;
                            }

                            Message message = replyHandler.obtainMessage(
                                    2,
                                    6,
                                    status,
                                    printer.id
                            );
                            message.sendToTarget();
                        }

                        // Bytes after the status block are parsed on their own; a chunk of exactly
                        // four bytes ends here.
                        if (msg.arg1 > 4) {
                            processBytes(BinaryUtils.copyRange(bytes, 4, msg.arg1));
                            return;
                        }
                    } else {
                        // Uses arg1 rather than the array length, so only the counted bytes are
                        // parsed.
                        processBytes(BinaryUtils.copyRange(bytes, 0, msg.arg1));
                    }
                }
                break;

            case 3:
                // Only a state-21 operation is completed here; in any other state the message is
                // dropped.
                if (state == 21) {
                    state = 0;

                    replyHandler.obtainMessage(
                            3,
                            21,
                            -1,
                            printer.id
                    ).sendToTarget();

                    return;
                }
                break;

            case 4:
                final String deviceName = msg.getData().getString("device_name");

                // The message is obtained from this handler but given to replyHandler.sendMessage,
                // which delivers it to replyHandler; the string is copied into a new Bundle with
                // the same key.
                Message nameMessage = obtainMessage(4, printer.id);
                Bundle data2 = new Bundle();
                data2.putString("device_name", deviceName);
                nameMessage.setData(data2);

                replyHandler.sendMessage(nameMessage);
                return;

            case 5:
                final String toastMsg = msg.getData().getString("toast");

                Message toastMessage = obtainMessage(5, printer.id);
                Bundle data = new Bundle();
                data.putString("toast", toastMsg);
                toastMessage.setData(data);

                replyHandler.sendMessage(toastMessage);
                return;

            case 7:
            case 10:
            case 11:
            case 12:
                // These are forwarded with their payload object and no arg values.
                replyHandler.obtainMessage(what, msg.obj).sendToTarget();
                return;

            default:
                break;
        }
    }

    /**
     * Adds a chunk to the pending reply and runs the parser for the current state. Byte-at-a-time
     * states read the chunk b itself, and the rest read the accumulated buffer and do nothing
     * until their completion test passes. A parser that finishes usually sends a result, resets
     * state and clears the buffer; one that is still waiting leaves the buffer for the next chunk.
     * Called only from handleMessage.
     */
    public final void processBytes(byte[] b) {
        // Replies in these states are read from the incoming bytes alone
        if (state != 3 && state != 4 && state != 7 && state != 8 &&
            state != 25 && state != 9 && state != 19 && state != 20) {

            // On overflow, everything gathered so far is dropped and the buffer restarts with just
            // this chunk.
            try {
                buffer.put(b);
            } catch (BufferOverflowException boe) {
                // Start over with a buffer holding only the current bytes
                boe.printStackTrace();
                buffer.clear();
                buffer.put(b);
            }
        }

        Message msg;
        int success;

        switch (state) {

            case 0: // Magnetic stripe track data
                // Copies only the bytes received so far, from 0 to position, into a fresh array.
                byte[] reply = BinaryUtils.copyRange(buffer.array(), 0, buffer.position());
                boolean complete = false;

                // The fast path accepts a full frame: a start byte of 2, a track letter A to F,
                // two fixed bytes, a field separator of 0x1C, and the trailer 3, CR, LF, with more
                // than eight bytes in total.
                if (reply.length > 8 && reply[0] == 2 && reply[1] >= 'A' && reply[1] <= 'F' &&
                        reply[2] == '1' && reply[3] == '1' && reply[4] == 0x1C &&
                        reply[reply.length - 3] == 3 && reply[reply.length - 2] == '\r' &&
                        reply[reply.length - 1] == '\n') {
                    complete = true;
                } else {
                    // Otherwise look for the ETX CR LF terminator after the first byte
                    byte[] terminator = {3, 13, 10};
                    // The scan finds the first full match of the three terminator bytes; a partial
                    // match is passed over and the scan moves on.
                    int terminatorIndex = -1;
                    if (reply.length >= 3) {
                        for (int i = 0; i < reply.length; i++) {
                            if (terminator[0] == reply[i]) {
                                int matched = 0;
                                while (matched < 3 && i + matched < reply.length
                                        && terminator[matched] == reply[i + matched]) {
                                    matched++;
                                }
                                if (matched == 3) {
                                    terminatorIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                    // A terminator at index 0 does not count; with none found the bytes stay
                    // buffered and the next chunk extends the reply.
                    complete = terminatorIndex > 0;
                }

                if (complete) {
                    int offset;
                    // The letter in the second byte tells which tracks are present; tracks that
                    // are absent are set to null so no data from an earlier swipe is carried over.
                    switch (reply[1]) {
                        case 'A':
                            trackDecoder.track1 = new byte[76];
                            trackDecoder.track2 = null;
                            trackDecoder.track3 = null;
                            // Single-track frames start their data at index 5, after the start
                            // byte, letter, two fixed bytes and separator.
                            TrackDecoder.copyTrack(trackDecoder.track1, reply, 5, false);
                            break;
                        case 'B':
                            trackDecoder.track1 = null;
                            trackDecoder.track2 = new byte[37];
                            trackDecoder.track3 = null;
                            TrackDecoder.copyTrack(trackDecoder.track2, reply, 5, false);
                            break;
                        case 'D':
                            trackDecoder.track1 = null;
                            trackDecoder.track2 = null;
                            trackDecoder.track3 = new byte[104];
                            TrackDecoder.copyTrack(trackDecoder.track3, reply, 5, false);
                            break;
                        case 'C':
                            trackDecoder.track1 = new byte[76];
                            trackDecoder.track2 = new byte[37];
                            trackDecoder.track3 = null;
                            // Multi-track frames start at index 6; copyTrack is passed true for
                            // each track that is followed by another, and its return value becomes
                            // the start of the next one.
                            offset = TrackDecoder.copyTrack(trackDecoder.track1, reply, 6, true);
                            TrackDecoder.copyTrack(trackDecoder.track2, reply, offset, false);
                            break;
                        case 'E':
                            trackDecoder.track1 = null;
                            trackDecoder.track2 = new byte[37];
                            trackDecoder.track3 = new byte[104];
                            offset = TrackDecoder.copyTrack(trackDecoder.track2, reply, 6, true);
                            TrackDecoder.copyTrack(trackDecoder.track3, reply, offset, false);
                            break;
                        case 'F':
                            trackDecoder.track1 = new byte[76];
                            trackDecoder.track2 = new byte[37];
                            trackDecoder.track3 = new byte[104];
                            offset = TrackDecoder.copyTrack(trackDecoder.track1, reply, 6, true);
                            offset = TrackDecoder.copyTrack(trackDecoder.track2, reply, offset, true);
                            TrackDecoder.copyTrack(trackDecoder.track3, reply, offset, false);
                            break;
                        default:
                            // An unknown track letter drops the reply without any message.
                            buffer.clear();
                            return;
                    }

                    // The message is obtained from this handler, then sent through
                    // replyHandler.sendMessage, so replyHandler receives it with what 2 and arg1
                    // 23.
                    msg = obtainMessage(
                        2,
                        23,
                        -1,
                        printer.id
                    );
                    Bundle msrData = new Bundle();
                    // All three keys are always put, with null for tracks the frame does not
                    // contain.
                    byte[][] trackData = { trackDecoder.track1, trackDecoder.track2, trackDecoder.track3};

                    msrData.putByteArray("msr_track1", trackData[0]);
                    msrData.putByteArray("msr_track2", trackData[1]);
                    msrData.putByteArray("msr_track3", trackData[2]);

                    msg.setData(msrData);

                    replyHandler.sendMessage(msg);

                    // State stays 0 after a swipe, so the next swipe is parsed the same way.
                    buffer.clear();
                }
                break;

            case 1: // Printer ID reply
                // Waits until the trimmed text of the buffer contains the marker string; until
                // then bytes keep collecting, and a match reports what 8.
                if (new String(buffer.array(), 0, buffer.position()).trim().indexOf("_BIXOLON") >= 0) {
                    state = 0;
                    replyHandler.obtainMessage(
                            8,
                            printer.id
                    ).sendToTarget();

                    buffer.clear();
                }
                break;

            case 3:
                // Only a one-byte chunk is taken as the reply; longer chunks are ignored and leave
                // the state unchanged.
                if (b.length == 1) {
                    if ((b[0] & 0x04) == 0x04) {
                        statusFlags = statusFlags | 0x04;
                    }

                    if ((b[0] & 0x08) == 0x08) {
                        statusFlags = statusFlags | 0x08;
                    }

                    if ((b[0] & 0x20) == 0x20) {
                        statusFlags = statusFlags | 0x20;
                    }

                    if ((b[0] & 0x40) == 0x40) {
                        statusFlags = statusFlags | 0x40;
                    }

                    // Follow up with the second status request
                    state = 4;

                    // The state becomes 4 before the second request is sent, so its one-byte reply
                    // is read by case 4.
                    printer.sendCommand(
                    		4,
                            0
                    );
                }
                break;

            case 4:
                // Both bits of 0x60 must be set to add 0x60; for example 0x24 from case 3 and then
                // 0x60 here report 0x64, or 100, as arg2 with arg1 2.
                if (b.length == 1) {
                    if ((b[0] & 0x60) == 0x60) {
                        statusFlags |= 0x60;
                    }

                    state = 0;

                    replyHandler.obtainMessage(
                            2,
                            2,
                            statusFlags,
                            printer.id
                    ).sendToTarget();

                    // Cleared after the report so the next two-step query starts from zero.
                    statusFlags = 0;
                }
                break;

            case 5:
                // The reply is framed by an underscore first and a zero last; until the last byte
                // received is zero it keeps collecting.
                if (buffer.get(0) == '_' && buffer.get(buffer.position() - 1) == 0x00) {
                    state = 0;

                    // Sized one less than the reply, which leaves room for every byte after the
                    // underscore; the copy stops at the first zero.
                    byte[] nameBytes = new byte[buffer.position() - 1];
                    for (int i = 1; buffer.get(i) != 0x00 && i < buffer.position(); ++i) {
                        nameBytes[i - 1] = buffer.get(i);
                    }

                    // trim also removes the trailing zero left in the array; for the bytes
                    // underscore, A, B, 0 the id is "AB".
                    String printerId = new String(nameBytes).trim();

                    Message response = replyHandler.obtainMessage(
                            2,
                            5,
                            -1,
                            printer.id
                    );
                    Bundle idData = new Bundle();
                    idData.putString("printer_id", printerId);
                    response.setData(idData);

                    replyHandler.sendMessage(response);
                    buffer.clear();
                }
                break;

            case 7:
                // Reports 4 as arg2 if bit 0x04 of the single reply byte is set, otherwise 0.
                if (b.length == 1) {
                    success = 0;
                    if ((b[0] & 0x04) == 0x04) {
                        success = 4;
                    }

                    state = 0;

                    replyHandler.obtainMessage(
                            2,
                            7,
                            success,
                            printer.id
                    ).sendToTarget();
                }
                break;

            case 8:
                // Same pattern as state 7 but tests bit 0x40 and reports 64.
                if (b.length == 1) {
                    success = 0;
                    if ((b[0] & 0x40) == 0x40) {
                        success = 64;
                    }

                    state = 0;

                    replyHandler.obtainMessage(
                            2,
                            8,
                            success,
                            printer.id
                    ).sendToTarget();
                }
                break;

            case 9: // Passes the raw reply on
                // Any chunk completes this state; the unbuffered bytes are passed on under
                // "direct_io" as they arrived.
                state = 0;

                msg = replyHandler.obtainMessage(
                        2,
                        9,
                        -1,
                        printer.id
                );
                Bundle directIo = new Bundle();
                directIo.putByteArray("direct_io", b);
                msg.setData(directIo);

                replyHandler.sendMessage(msg);
                break;

            case 11: // Sets the code set and downloads its font
                // Waits for a three-byte acknowledgement header before the code-set commands are
                // sent.
                if (buffer.get(0) == 55 && buffer.get(1) == 32 && buffer.get(2) == 0) {
                    byte[] command = PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION3;

                    byte[] id = CodePageTable.codeSetCommand(printer.codeSet, true);
                    // The allocation reserves the length of KS5601 for the bytes returned by
                    // codeSetCommand, so those bytes must be no longer than that or the put
                    // throws.
                    command = ByteBuffer.allocate(
                        command.length +
                        PrinterCommands2.DOUBLE_BYTE_FONT.length +
                        PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION3.length +
                        PrinterCommands2.KS5601.length +
                        PrinterCommands2.ENABLE_PRINTER.length +
                        PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION2.length
                    )
                        .put(PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION3)
                        .put(PrinterCommands2.DOUBLE_BYTE_FONT)
                        .put(PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION3)
                        .put(id)
                        .put(PrinterCommands2.ENABLE_PRINTER)
                        .put(PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION2)
                        .array();

                    // The code-set commands go first, so the font download below follows them on
                    // the connection.
                    printer.write(command, false);

                    // Font folder by printer model
                    String dir = null;

                    // Chooses the asset folder from the model that case 22 stored earlier; models
                    // not listed leave dir null.
                    switch (printer.model) {
                        case 310:
                        case 312:
                            dir = "st";
                            break;
                        case 330:
                        case 350:
                        case 1032:
                        case 35072:
                        case 35272:
                            dir = "nec";
                            break;
                        case 1002:
                        case 35025:
                            dir = "rx";
                            break;
                        default:
                            break;
                    }

                    // Loads the font file for the selected code set from assets and wraps it for
                    // download; any other code set writes no font.
                    switch (printer.codeSet) {
                        case 124:
                            printer.write(
                                FontLoader.buildCommand(BinaryUtils.readFile(context, dir + "/ks5601.bin")),
                            false
                            );
                            break;

                        case 125:
                            printer.write(
                                FontLoader.buildCommand(BinaryUtils.readFile(context, dir + "/big5.bin")),
                            false
                            );
                            break;

                        case 126:
                            printer.write(
                                FontLoader.buildCommand(BinaryUtils.readFile(context, dir + "/gb2312.bin")),
                            false
                            );
                            break;

                        case 127:
                            printer.write(
                                FontLoader.buildCommand(BinaryUtils.readFile(context, dir + "/shift_jis.bin")),
                            false
                            );
                            break;

                        default:
                            break;
                    }

                    // Moves to state 13 before the command is sent, so its framed reply is read by
                    // case 13 and ends the sequence.
                    state = 13;

                    printer.sendCommand(
                        13,
                        0
                    );

                    buffer.clear();
                }
                break;

            case 13:
                // Completes when the framed reply ends in zero, and reports what 3 with arg1 11.
                if (buffer.get(0) == '_' && buffer.get(buffer.position() - 1) == 0x00) {
                    state = 0;

                    replyHandler.obtainMessage(
                            3,
                            11,
                            -1,
                            printer.id
                    ).sendToTarget();

                    buffer.clear();
                }
                break;

            case 14:
                // Memory-switch replies are eleven bytes: a two-byte header, eight switch bytes
                // and a terminating zero at index 10.
                if (buffer.get(0) == 55 && buffer.get(1) == 33 && buffer.get(10) == 0) {
                    ByteBuffer bb = ByteBuffer.allocate(8);
                    // Copies the eight switch bytes at indices 2 to 9.
                    bb.put(buffer.array(), 2, 8);

                    msg = replyHandler.obtainMessage(
                            2,
                            14,
                            ByteConverter.decodeSwitchBits(bb.array()),
                            printer.id
                    );
                    msg.sendToTarget();

                    state = 0;
                    buffer.clear();
                }
                break;

            case 15: // Stores the reported switch value, then writes the settings back
                // Runs in two phases while state stays 15: the first reply stores the current
                // switch value and asks for the write, and the three-byte acknowledgement then
                // triggers the write of the combined settings.
                if (buffer.get(0) == 55 && buffer.get(1) == 33 && buffer.get(10) == 0) {
                    ByteBuffer bb = ByteBuffer.allocate(8);
                    bb.put(buffer.array(), 2, 8);

                    // Replaces only the value part; switchBits keeps what an earlier read stored.
                    printer.switchValue = ByteConverter.decodeSwitchValue(bb.array());

                    // The buffer is cleared and the state kept, so the next reply is tested
                    // against the acknowledgement branch.
                    printer.write(
                            PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION1,
                    false
                    );

                    buffer.clear();
                    break;
                }

                // Requires exactly three buffered bytes, so the acknowledgement is not confused
                // with the start of a longer reply.
                if (buffer.position() == 3 && buffer.get(0) == 55 && buffer.get(1) == 32 && buffer.get(2) == 0) {
                    // Reserves nine bytes between the two fixed commands for the output of
                    // encodeSwitch.
                    ByteBuffer bb = ByteBuffer.allocate(
                        PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION3.length +
                            9 +
                            PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION2.length
                    )
                        .put(PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION3)
                        .put(ByteConverter.encodeSwitch(printer.switchBits, printer.switchValue))
                        .put(PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION2);

                    printer.write(bb.array(), false);

                    state = 0;
                    buffer.clear();
                }
                break;

            case 16:
                // Like state 14, but reports the decoded switch value as arg2 instead of the
                // switch bits.
                if (buffer.get(0) == 55 && buffer.get(1) == 33 && buffer.get(10) == 0) {
                    state = 0;

                    ByteBuffer bb = ByteBuffer.allocate(8);
                    bb.put(buffer.array(), 2, 8);

                    replyHandler.obtainMessage(
                            2,
                            16,
                            ByteConverter.decodeSwitchValue(bb.array()),
                            printer.id
                    ).sendToTarget();

                    buffer.clear();
                }
                break;

            case 17: // Stores the reported switch bits, then writes the settings back
                // Mirrors state 15 but stores the switch bits and keeps the stored value; the
                // acknowledgement test here does not check the buffered length.
                if (buffer.get(0) == 55 && buffer.get(1) == 33 && buffer.get(10) == 0) {
                    ByteBuffer bb = ByteBuffer.allocate(8);
                    bb.put(buffer.array(), 2, 8);

                    printer.switchBits = ByteConverter.decodeSwitchBits(bb.array());

                    printer.write(
                            PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION1,
                    false
                    );

                    buffer.clear();
                    break;
                }

                if (buffer.get(0) == 55 && buffer.get(1) == 32 && buffer.get(2) == 0) {
                    ByteBuffer bb = ByteBuffer.allocate(
                        PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION3.length +
                            9 +
                            PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION2.length
                    )
                        .put(PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION3)
                        .put(ByteConverter.encodeSwitch(printer.switchBits, printer.switchValue))
                        .put(PrinterCommands2.MEMORY_SWITCH_SETTING_FUNCTION2);

                    printer.write(bb.array(), false);

                    state = 0;
                    buffer.clear();
                }
                break;

            case 18: // NV image key codes
                // Needs at least four bytes and a three-byte header; the list is only handled once
                // the last byte received is zero.
                if (buffer.position() >= 4 && buffer.get(0) == 55 && buffer.get(1) == 114 && buffer.get(2) == 64) {
                    if (buffer.get(buffer.position() - 1) == 0x00) {
                        state = 0;

                        // Acknowledge the reply
                        printer.write(
                                new byte[] { 6 },
                        false
                        );

                    // Key codes are sent as pairs of decimal digits
                    ArrayList<Integer> al = new ArrayList<Integer>();

                    // Reads pairs from index 3 and stops before the final zero or at an earlier
                    // zero byte.
                    for (int i = 3; i < buffer.position() - 1; i += 2) {
                        if (buffer.get(i) == 0x00) {
                            break;
                        }

                        // Each pair is two decimal digits: header, '0', '1', '1', '2', 0 gives
                        // position 8 and the codes 1 and 12; the loop ends at index 7.
                        al.add(((buffer.get(i) - 0x30) * 10) + (buffer.get(i + 1) - 0x30));
                    }

                    Message ik = replyHandler.obtainMessage(
                            2,
                            18,
                            -1,
                            printer.id
                    );

                    // With no codes the message goes out without a Bundle, so the receiver finds
                    // no "nv_image_key_codes" key.
                    if (al.size() > 0) {
                        int[] ia = new int[al.size()];

                        for (int i = 0; i < ia.length; ++i) {
                            ia[i] = al.get(i);
                        }

                        // Sorted ascending, whatever order the printer sent.
                        Arrays.sort(ia);

                        Bundle data1 = new Bundle();
                        data1.putIntArray("nv_image_key_codes", ia);
                        ik.setData(data1);
                    }

                    replyHandler.sendMessage(ik);

                    buffer.clear();
                    }
                }
                break;

            case 19:
                // Any chunk completes the state; the content is neither buffered nor read.
                state = 0;
                replyHandler.obtainMessage(
                        3,
                        19,
                        -1,
                        printer.id
                ).sendToTarget();
                break;

            case 20:
                state = 0;
                replyHandler.obtainMessage(
                        3,
                        20,
                        -1,
                        printer.id
                ).sendToTarget();
                break;

            case 22: // Printer model reply
                // The buffered text is trimmed before any name is searched for.
                String dataStr = new String(buffer.array(), 0, buffer.position()).trim();

                // The reply counts as complete when it is framed by an underscore and a zero, or
                // when its text contains "300" anywhere.
                if ((buffer.get(0) == '_' && buffer.get(buffer.position() - 1) == 0x00) ||
                    dataStr.indexOf("300") >= 0) {
                    boolean recognized = true;

                    // The first name found sets printer.model; a longer name that contains a
                    // shorter one is tested before it, since indexOf on the shorter name would
                    // match both.
                    if (dataStr.indexOf("SPP-R200II") >= 0) {
                        printer.model = 2002;
                    } else if (dataStr.indexOf("SPP-R300") >= 0) {
                        printer.model = 300;
                    } else if (dataStr.indexOf("SPP-R400") >= 0) {
                        printer.model = 400;
                    } else if (dataStr.indexOf("SPP-R210") >= 0) {
                        printer.model = 210;
                    } else if (dataStr.indexOf("SRP-350IIOBE") >= 0) {
                        printer.model = 35025;
                    } else if (dataStr.indexOf("SRP-350II") >= 0) {
                        printer.model = 350;
                    } else if (dataStr.indexOf("SRP-350plusII") >= 0) {
                        printer.model = 35072;
                    } else if (dataStr.indexOf("SRP-352plusII") >= 0) {
                        printer.model = 35272;
                    } else if (dataStr.indexOf("SRP-F310") >= 0) {
                        printer.model = 310;
                    } else if (dataStr.indexOf("SRP-F312") >= 0) {
                        printer.model = 312;
                    } else if (dataStr.indexOf("SRP-330") >= 0) {
                        printer.model = 330;
                    } else if (dataStr.indexOf("SPP-100II") >= 0) {
                        printer.model = 1002;
                    } else if (dataStr.indexOf("SRP-275") >= 0) {
                        printer.model = 275;
                    } else if (dataStr.indexOf("SRP-150") >= 0) {
                        printer.model = 150;
                    } else if (dataStr.indexOf("STP-103II") >= 0) {
                        printer.model = 1032;
                    } else {
                        // An unknown model is handed to the printer object, and no success message
                        // is sent.
                        printer.handleUnsupportedModel();
                        recognized = false;
                    }

                    // Tells replyHandler that detection succeeded with what 1 and arg1 2, the same
                    // values that start detection in handleMessage.
                    if (recognized) {
                        replyHandler.obtainMessage(
                                1,
                                2,
                                -1,
                                printer.id
                        ).sendToTarget();
                    }

                    state = 0;
                    buffer.clear();
                }
                break;

            case 24:
                // A four-byte reply: underscore, flag, value, zero. The value goes out unsigned
                // only when the flag is 1, so underscore, 1, 0xC8, 0 reports 200 and any other
                // flag reports 0.
                if (buffer.get(0) == '_' && buffer.get(3) == 0x00) {
                    state = 0;

                    replyHandler.obtainMessage(
                            2,
                            24,
                            buffer.get(1) == 1 ? buffer.get(2) & 0xFF : 0,
                            printer.id
                    ).sendToTarget();

                    buffer.clear();
                }
                break;

            case 25:
                if (b.length == 1) {
                    // Tests bit 0x20 of the single reply byte and reports 32 or 0.
                    success = 0;

                    if ((b[0] & 0x20) == 0x20) {
                        success = 32;
                    }

                    state = 0;

                    replyHandler.obtainMessage(
                            2,
                            25,
                            success,
                            printer.id
                    ).sendToTarget();
                }
                break;

            case 26: // Looks up the name of the reported code page
                // Compares the eight switch bytes with the first 33 entries of the code-page
                // table.
                if (buffer.get(0) == 55 && buffer.get(1) == 33 && buffer.get(10) == 0) {
                    state = 0;

                    byte[] bytes = BinaryUtils.copyRange(buffer.array(), 2, 10);
                    String result = null;

                    // With no match, result stays null and is stored as a null string under
                    // "code_page".
                    for(int i = 0; i < 33; i++) {
                        if (Arrays.equals(bytes, CodePageTable.codes[i])) {
                            result = CodePageTable.names[i];
                            break;
                        }
                    }

                    msg = replyHandler.obtainMessage(
                        2,
                        26,
                        -1,
                        printer.id
                    );
                    Bundle data1 = new Bundle();
                    data1.putString("code_page", result);
                    msg.setData(data1);

                    replyHandler.sendMessage(msg);

                    buffer.clear();
                }
                break;

            case 27:
                // Stores the switch bytes and asks for the write acknowledgement; state 28 then
                // builds the command from them.
                if (buffer.get(0) == 55 && buffer.get(1) == 33 && buffer.get(10) == 0) {
                    // Copies indices 2 to 9, the same eight bytes the other switch states decode.
                    pendingBytes = BinaryUtils.copyRange(buffer.array(), 2, 10);
                    state = 28;
                    printer.sendCommand(
                        28,
                        0
                    );
                    buffer.clear();
                }
                break;

            case 28:
                // On the three-byte acknowledgement, builds a command from the code-set bytes and
                // the switch bytes stored in state 27.
                if (buffer.get(0) == 55 && buffer.get(1) == 32 && buffer.get(2) == 0) {
                    byte[] set = CodePageTable.codeSetCommand(printer.codeSet, false);
                    byte[] clean = BinaryUtils.copyRange(set, 1, set.length); // Removes first byte from array
                    // The allocation is the sum of the four parts, so array() returns exactly the
                    // written command.
                    byte[] command = ByteBuffer.allocate(
                        clean.length +
                            pendingBytes.length +
                            PrinterCommands2.BS_MEMORY_SWITCH_SETTING_FUNCTION3.length +
                            PrinterCommands2.BS_MEMORY_SWITCH_SETTING_FUNCTION2.length
                    )
                        .put(PrinterCommands2.BS_MEMORY_SWITCH_SETTING_FUNCTION3)
                        .put(clean)
                        .put(pendingBytes)
                        .put(PrinterCommands2.BS_MEMORY_SWITCH_SETTING_FUNCTION2)
                        .array();

                    // Going back to 27 before the write lets the printer's next switch reply start
                    // another round; neither 27 nor 28 resets state to 0.
                    state = 27;

                    printer.write(command, false);

                    buffer.clear();
                }
                break;

            case 29:
                // Needs exactly four bytes with a two-byte header and a final zero; the third byte
                // is reported as a signed value.
                if (buffer.position() == 4 && buffer.get(0) == 55 && buffer.get(1) == 69 && buffer.get(3) == 0) {
                    success = buffer.get(2);
                    state = 0;

                    replyHandler.obtainMessage(
                            2,
                            29,
                            success,
                            printer.id
                    ).sendToTarget();

                    buffer.clear();
                }
                break;

            case 30:
                // The second byte is compared unsigned, as 128; the third byte is reported signed.
                if (buffer.get(0) == 55 && (buffer.get(1) & 0xFF) == 128 && buffer.get(3) == 0) {
                    success = buffer.get(2);
                    state = 0;

                    replyHandler.obtainMessage(
                            2,
                            30,
                            success,
                            printer.id
                    ).sendToTarget();

                    buffer.clear();
                }
                break;

            case 31:
                // Completes on exactly two buffered bytes.
                if (buffer.position() == 2) {
                    success = buffer.get(0);
                    success |= buffer.get(1) << 8;
                    // The mask keeps only the low eight bits, which come from the first byte
                    // alone; bytes 0x85 and 0x01 report 133.
                    success &= 0xFF;
                    state = 0;

                    replyHandler.obtainMessage(
                            2,
                            31,
                            success,
                            printer.id
                    ).sendToTarget();

                    buffer.clear();
                }
                break;

            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
                // Framed by a start byte of 2, a second byte of 0x80 and a last byte of 0xFF; the
                // third byte is a count.
                if (buffer.get(0) == 2 && buffer.get(1) == -128 && buffer.get(buffer.position() - 1) == -1) {

                    // The data block runs from index 4 for count minus 1 bytes: 02 80 03 05 AA BB
                    // FF gives flags 5 and the block AA BB, and a count of 0 or 1 gives null.
                    int dataBytes = buffer.get(2) & 0xFF;
                    byte[] dataBlock = (dataBytes > 1) ?
                            Arrays.copyOfRange(buffer.array(), 2 + 1 + 1, 2 + 1 + dataBytes) : null;
                    int flags = buffer.get(3) & 0xFF;
                    // The current state is sent as arg1 before it is reset, so the receiver can
                    // tell which of the six requests was answered.
                    Message statusResp = replyHandler.obtainMessage(
                            2,
                            state,
                            flags,
                            dataBlock
                    );
                    statusResp.sendToTarget();

                    state = 0;
                    buffer.clear();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Clears the buffer with each change of state, so parsers that index from 0 never see bytes
     * left over from an earlier reply. Call it before writing the command whose reply the new
     * state expects.
     */
    public final void setState(int state) {
        this.state = state;
        buffer.clear(); // Start each new command with an empty buffer
    }
}
