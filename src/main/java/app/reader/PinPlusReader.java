/*
 * Connection to a PIN+ or Air card reader that queues outgoing commands on its reader thread and
 * exposes the device info parsed from the reader's reply. sendMessage queues only while an adapter
 * exists and the state is STATE_STARTED. The reply callbacks fill deviceInfo and route transport
 * errors to handleTransportError. getDeviceInfo turns the parsed bytes into a
 * CardReaderDeviceInfo.
 */
package app.reader;

import app.cardreader.CardReaderManager;
import app.cardreader.ServiceUuids;
import app.reader2.CommandSender;
import support.LogUtils;
import app.util.hex.HexCodec;
import command.Message2;
import java.util.Objects;
import java.util.ArrayList;
import java.util.Locale;
import pinplus.DeviceInfoParser;
import sumup.reader.CardReaderDeviceInfo;
import sumup.reader.CardReaderError;
import sumup.reader.ConfigType;
import sumup.reader.ReaderParameters;
import sumup.reader.ReaderResponse;

// PIN+ reader implementation
public final class PinPlusReader extends ReaderBase {
    /**
     * Set by DeviceInfoCallback from the reader's reply; while it is null, getDeviceInfo returns
     * null.
     */
    public DeviceInfoParser deviceInfo;
    public CommandSender pinPlusAdapter;
    public ReaderParameters deviceConfig;
    public ReaderThread readerThread; // reader thread currently processing
    public boolean busy;

    public static final int FIRST_FIRMWARE_WITH_NEW_EOM_SUPPORT = 16786440;

    @Override
    public CardReaderDeviceInfo getDeviceInfo() {
        DeviceInfoParser info = this.deviceInfo;
        Integer baseFirmwareVersion = null;
        if (info == null) {
            return null;
        }
        ReaderParameters config = this.deviceConfig;
        String readerType = ServiceUuids.isAirReader(config.serviceUuid) ? "air" : "pin+";

        // Only Air readers, detected by service UUID, get a base firmware version. It stays null
        // for other readers and is 0 when the parser has no base firmware bytes.
        if (ServiceUuids.isAirReader(config.serviceUuid)) {
            byte[] baseFirmware = info.baseFirmware;
            baseFirmwareVersion = baseFirmware == null ? 0 : HexCodec.bytesToInt(4, baseFirmware);
        }

        DeviceType deviceType = DeviceType.ID_SUMUP;
        int batteryLevel = info.getBatteryLevel();
        byte[] serial = info.serial;
        Locale locale = Locale.ENGLISH;
        long serialValue = 0L;
        int fallbackVersion;
        // The serial number is the big-endian value of the serial bytes, shifted right by two
        if (serial.length == 0) {
            fallbackVersion = 0;
        } else {
            // For example, serial bytes 01 00 give 256, which the shift turns into 64, formatted
            // as 000000000064. Only the last eight bytes fit in the long, and an empty serial
            // formats as twelve zeros.
            int length = serial.length;
            if (length == 0) {
                throw new IllegalArgumentException("Length can not be 0");
            }
            if (length < serial.length) {
                throw new IllegalArgumentException("Byte array is smaller than requested length");
            }
            for (int index = 0; index < length; index++) {
                serialValue = serialValue << 8 | serial[index] & 0xff;
            }
            fallbackVersion = 0;
            serialValue >>= 2;
        }
        String serialNumber = String.format(locale, "%012d", serialValue);

        byte[] firmware = info.firmwareVersion;
        String firmwareVersion;
        if (firmware == null) {
            firmwareVersion = "";
        } else {
            // Each byte is printed as an unsigned decimal and the bytes are joined by dots, so 1,
            // 0, 200, 8 gives 1.0.200.8. An empty array gives an empty string.
            StringBuilder firmwareVersionBuilder = new StringBuilder();

            for (int index = 0; index < firmware.length; ++index) {
                firmwareVersionBuilder.append(firmware[index] & 0xff);
                if (index < firmware.length - 1) {
                    firmwareVersionBuilder.append(".");
                }
            }

            firmwareVersion = firmwareVersionBuilder.toString();
        }

        firmware = info.firmwareVersion;
        // Without firmware bytes the numeric version is 0, which keeps DeviceInfoCallback from
        // setting the terminator flag.
        Integer firmwareVersionInt = firmware != null ? HexCodec.bytesToInt(4, firmware) : fallbackVersion;
        ConfigType connectionMode = config.connectionMode;

        CardReaderDeviceInfo deviceInfo = new CardReaderDeviceInfo();
        deviceInfo.deviceType = deviceType;
        deviceInfo.batteryLevel = batteryLevel;
        deviceInfo.serialNumber = serialNumber;
        deviceInfo.firmwareVersion = firmwareVersion;
        deviceInfo.firmwareVersionInt = firmwareVersionInt;
        deviceInfo.baseFirmwareVersion = baseFirmwareVersion;
        deviceInfo.readerType = readerType;
        deviceInfo.connectionMode = connectionMode;
        return deviceInfo;
    }

    @Override
    public boolean isConnected() {
        // False when no adapter has been set; otherwise the answer comes from the adapter's
        // transport.
        CommandSender adapter = this.pinPlusAdapter;
        return adapter != null && adapter.controller.transport.isConnected();
    }

    /**
     * On a started connection, the reader thread's pending commands are dropped, the thread is
     * acknowledged, and its listener gets the error with any partial messages. Otherwise the
     * reader disconnects. When a CardReaderManager instance exists, the manager also drops its
     * current reader and reports a null attachment.
     */
    public final void handleTransportError(CardReaderError error, ArrayList<ReaderResponse> messages) {
        LogUtils.logError("onTransportError() " + error);
        if (this.pinPlusAdapter != null && this.state == ConnectionState.STATE_STARTED) {
            ReaderThread thread = this.readerThread;
            // A started connection whose reader thread is null only logs a warning and returns.
            if (thread == null) {
                LogUtils.logWarning("reader thread is already dead, ignoring");
                return;
            }
            thread.commands.clear();
            thread.acknowledge();
            ReaderBase.ReaderListener listener = thread.listener;
            if (listener != null) {
                listener.onError(this, messages, error);
            }
        } else {
            LogUtils.logInfo("Device not ready, failing detection");
            this.disconnect();
            CardReaderManager manager = this.cardReaderManager;
            if (CardReaderManager.instance != null) {
                manager.currentReader = null;
                manager.deviceListener.onDeviceAttached(null);
            }
        }
    }

    /**
     * Returns false only when interrupted while queueing. A connection that is not started reports
     * GENERAL_ERROR to the listener and still returns true, so true does not mean the message was
     * queued.
     */
    public final boolean sendMessage(Message2 msg) {
        try {
            if (this.pinPlusAdapter != null && this.state == ConnectionState.STATE_STARTED) {
                Objects.toString(msg);
                this.readerThread.commands.put(msg);
                return true;
            }

            CardReaderError error = CardReaderError.GENERAL_ERROR;
            LogUtils.logError("onError(): " + error);
            if (this.listener != null) {
                LogUtils.logError("onError(): " + error);
                this.listener.onError(this, null, error);
            }

            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }
}
