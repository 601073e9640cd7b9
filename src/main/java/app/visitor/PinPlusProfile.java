/*
 * Adapts the transport to PIN-pad readers that escape data with a DLE byte of 0x0E.
 * preprocessOutgoing escapes outgoing bytes and closes each frame with a two-byte terminator, and
 * preprocessIncoming removes the escaping from received bytes. setupGatt installs a FrameParser
 * whose frame sink is this profile. Service discovery picks characteristics by service UUID, and
 * attachDevice completes the connection and releases the controller's latch.
 */
package app.visitor;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import app.cardreader.CardReaderManager;
import app.reader.ReaderBase;
import app.reader2.FrameParser;
import app.reader2.ReaderController;
import sumup.reader.ReaderParameters;
import support.LogUtils;
import app.util.hex.Crc16Calculator;

import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@TargetApi(18)
public final class PinPlusProfile extends BluetoothTransport {

    public static final UUID GMX_SERVICE_UUID = UUID.fromString("BC2F4CC6-AAEF-4351-9034-D66268E328F0");
    public static final UUID GMX_WUBLE_SERVICE_UUID = UUID.fromString("BC2F4CC6-AAEF-4351-9034-D66268E328F1");
    public static final UUID GMX_PINCSR_SERVICE_UUID = UUID.fromString("E3BBC0AC-6AB5-4D40-A86C-F6AB146C9B4B");
    public static final UUID GMX_PINCSR_WAKE_FIX_SERVICE_UUID = UUID.fromString("E3BBC0AC-6AB5-4D40-A86C-F6AB146C9B4C");
    public static final UUID GMX_PIN_LITE_SERVICE_UUID = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BF9");
    public static final UUID GMX_PIN_LITE_V2_SERVICE_UUID = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BFA");
    public static final UUID GMX_PIN_CLESS_SERVICE_UUID = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BFB");

    public final static List<UUID> PINPLUS_SERVICE_UUIDS = Arrays.asList(
            GMX_SERVICE_UUID,
            GMX_WUBLE_SERVICE_UUID,
            GMX_PINCSR_SERVICE_UUID,
            GMX_PINCSR_WAKE_FIX_SERVICE_UUID,
            GMX_PIN_LITE_SERVICE_UUID,
            GMX_PIN_LITE_V2_SERVICE_UUID,
            GMX_PIN_CLESS_SERVICE_UUID
    );
    @Override
    public final List<UUID> getServiceUuids() {
        return PINPLUS_SERVICE_UUIDS;
    }

    /**
     * Selects the second terminator byte in preprocessOutgoing: 0x0F when set, otherwise a second
     * DLE.
     */
    public boolean terminatorFlag;

    // undoes the DLE escaping of incoming data
    @Override
    public final byte [] preprocessIncoming(byte [] input) {
        final byte DLE = 0x0e;
        boolean afterDle = false;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // A 0x0C decodes to zero, and DLE followed by any byte other than DLE yields that byte's
        // low nibble. For example, 0E FD gives 0D and 0E 0F gives 0F. A DLE DLE pair, as in the
        // default terminator, yields nothing, and a trailing lone DLE is dropped.
        for (int i=0; i<input.length; i++) {
            if (afterDle) {
                if (input[i] != DLE) {
                    bos.write((input[i] & 0xf));
                }
                afterDle = false;
            } else {
                if (input[i] == 0x0c) {
                    bos.write(0);
                } else if (input[i] == DLE) {
                    afterDle = true;
                } else {
                    bos.write(input[i]);
                }
            }
        }
        return bos.toByteArray();
    }

    // DLE escaping of outgoing data, followed by a two-byte terminator
    @Override
    public final byte[] preprocessOutgoing(byte [] in) {
        final byte DLE = 0x0e;
        final byte DLE_UNDERLINE = 0x0f;

        final boolean terminatorFlag = this.terminatorFlag;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (byte b : in) {
            // Zero goes out as 0x0C, so a real 0x0C must be escaped, as must DLE, 0x0D, 0x08 and
            // 0x0A. Each of these is sent as DLE followed by 0xF0 ORed with its low nibble.
            // Example: 00 0D 41 with terminatorFlag false becomes 0C 0E FD 41 0E 0E, which
            // preprocessIncoming turns back into 00 0D 41.
            switch (b) {
                case 0x0c:
                case 0x0d:
                case 0x0e:
                case 0x08:
                case 0x0a:
                {
                    bos.write(DLE);
                    bos.write(0xf0|(b&0xf));
                    break;
                }
                case 0:
                {
                    bos.write(0x0c);
                    break;
                }
                default:
                {
                    bos.write(b);
                    break;
                }
            }
        }
        bos.write(DLE);
        if (terminatorFlag) {
            bos.write(DLE_UNDERLINE);
        } else {
            bos.write(DLE);
        }
        return bos.toByteArray();
    }

    @Override
    public final byte[] getCommandBytes() {
        // Returns only the two-byte CRC16 of the command text's bytes, not the text itself, low
        // byte first because of the little-endian buffer; the cast keeps the low 16 bits of
        // crc.value.
        byte[] commandBytes = DescriptorVisitor.COMMAND_TEXT.getBytes();
        Crc16Calculator crc = new Crc16Calculator();
        crc.update(commandBytes, 0, commandBytes.length);
        ByteBuffer bb = ByteBuffer.allocate(2);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        short s = (short) crc.value;
        bb.putShort(s);
        return bb.array();
    }

    // Primary characteristic UUIDs
    public static final UUID PRIMARY_CHAR_UUID = UUID.fromString("06D1E5E7-79AD-4A71-8FAA-373789F7D93C");
    public static final UUID SECONDARY_CHAR_UUID = UUID.fromString("D329A8CB-B872-4C13-971B-72BCA85EF0CD");
    public static final UUID TERTIARY_CHAR_UUID = UUID.fromString("4E6EFAB4-7028-49D4-8458-95E69A93607D");
    public static final UUID PRIMARY_CHAR_WAKE_UUID = UUID.fromString("D1F4C2D0-F8C2-4565-9349-E0312EFFD1EE");

    @Override
    public final void onServiceDiscovered(BluetoothGattService service) {
        // These five services use the wake characteristic for both writes and notifications, and
        // notifications are enabled on the secondary one. GMX_SERVICE_UUID, GMX_WUBLE_SERVICE_UUID
        // and any other service fall through to the primary-characteristic path.
        if (service.getUuid().equals(GMX_PINCSR_SERVICE_UUID)
                || service.getUuid().equals(GMX_PINCSR_WAKE_FIX_SERVICE_UUID)
                || service.getUuid().equals(GMX_PIN_LITE_SERVICE_UUID)
                || service.getUuid().equals(GMX_PIN_LITE_V2_SERVICE_UUID)
                || service.getUuid().equals(GMX_PIN_CLESS_SERVICE_UUID)
        ) {
            writeCharacteristic = service.getCharacteristic(PRIMARY_CHAR_WAKE_UUID);
            notifyCharacteristic = writeCharacteristic;
            extraCharacteristic = service.getCharacteristic(SECONDARY_CHAR_UUID);
            pendingCharacteristic = service.getCharacteristic(TERTIARY_CHAR_UUID);
            enableNotifications(extraCharacteristic);
            return;
        }

        // On this path one characteristic serves for writing and notifying; extraCharacteristic
        // and pendingCharacteristic are not assigned.
        writeCharacteristic = service.getCharacteristic(PRIMARY_CHAR_UUID);
        notifyCharacteristic = writeCharacteristic;
        enableNotifications(writeCharacteristic);
    }

    @Override
    public final void setupGatt() {
        FrameParser fp = new FrameParser();
        fp.frameSink = this;
        fp.buff = new ByteArrayOutputStream();
        gattHelper = fp;
    }

    @Override
    public final void attachDevice() {
        // While DescriptorVisitor.wakeRequired is set, the method only starts a thread running
        // DelayedWakeTask, which sleeps two seconds, and returns without attaching.
        if (DescriptorVisitor.wakeRequired) {
            Thread sleepThread = new Thread(new DelayedWakeTask());
            sleepThread.start();
            return;
        }

        if (!ready) {
            LogUtils.logError("Transport has been disconnected while waiting for reader to wake up");
            failConnection();
            return;
        }

        System.currentTimeMillis();
        // Cancels the wake task still queued on the controller's handler, so it will not run after
        // the attach.
        listener.handler.removeCallbacks(listener.wakeTask);
        listener.setState(listener.stateProvider.getState());
        final ReaderBase reader = listener.reader;
        CardReaderManager cardReaderManager = reader.cardReaderManager;
        Objects.toString(reader);
        // The reader is made current and passed to onDeviceAttached only when the static instance
        // exists; the manager updated is the one held by the reader.
        if (CardReaderManager.instance != null) {
            cardReaderManager.currentReader = reader;
            cardReaderManager.deviceListener.onDeviceAttached(reader);
        }
        // Reached on every path past the ready check, whether or not a manager instance exists.
        listener.releaseLatch();
    }

    public PinPlusProfile(Context context, ReaderController listener, ReaderParameters parameters) {
        super(context, listener, parameters);
    }
}
