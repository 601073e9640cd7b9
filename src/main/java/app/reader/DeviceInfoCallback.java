/*
 * Handles the reply to a device info request. It acknowledges the reader thread, parses the reply
 * into the connection's deviceInfo and checks it. For qualifying PIN+ firmware it sets the
 * transport's terminatorFlag, then tells the listener the info has arrived. A parse failure is
 * reported both to the reader thread's listener and through handleTransportError; a missing serial
 * goes only through handleTransportError.
 */
package app.reader;

import app.cardreader.CardReaderManager;
import app.reader2.CommandSender;
import app.reader2.ResultCallback2;
import support.LogUtils;
import app.util.hex.HexCodec;
import app.visitor.PinPlusProfile;
import app.visitor.Transport;
import java.util.Objects;
import java.util.UUID;
import pinplus.DeviceInfoParser;
import app.frame.FrameException;
import sumup.reader.CardReaderError;
import sumup.reader.ConfigType;
import sumup.reader.ReaderParameters;
import sumup.reader.ReaderResponse;

public final class DeviceInfoCallback extends ResultCallback2 {
    public final PinPlusReader connection;

    public DeviceInfoCallback(PinPlusReader connection) {
        this.connection = connection;
    }

    @Override
    public void onResult(byte[] data) {
        HexCodec.bytesToHex(data);
        this.connection.readerThread.acknowledge();

        DeviceInfoParser tmp;
        try {
            // The field is assigned only if the parser returns, so a FrameException leaves any
            // earlier deviceInfo in place.
            tmp = this.connection.deviceInfo = new DeviceInfoParser(new ReaderResponse(data));
        } catch (FrameException e) {
            LogUtils.logError("Error parsing PIN+ device info");

            CardReaderManager.getInstance();
            CallbackThread thread = this.connection.readerThread;
            ConfigType configType = this.connection.deviceConfig.connectionMode;

            // The reader thread's listener gets the exception and the connection mode first;
            // onError then routes GENERAL_ERROR through handleTransportError.
            thread.listener.onDeviceInfoError(e, configType);

            this.onError(CardReaderError.GENERAL_ERROR);
            return;
        }
        Objects.toString(tmp);
        // getDeviceInfo, called below, reads the serial's length without a null check, so a reply
        // without a serial has to stop here.
        if (this.connection.deviceInfo.serial == null) {
            this.onError(CardReaderError.INVALID_DEVICE_INFO);
            return;
        }

        UUID serviceUuid = this.connection.deviceConfig.serviceUuid;
        if (PinPlusProfile.PINPLUS_SERVICE_UUIDS.contains(serviceUuid)) {
            // The flag is set only for a PIN+ service UUID with none of the three config flags set
            // and a firmware value at or above FIRST_FIRMWARE_WITH_NEW_EOM_SUPPORT's value. A
            // reply without firmware bytes yields 0 and never qualifies.
            ReaderParameters config = this.connection.deviceConfig;
            // Only firmware with the new EOM support gets the terminator flag
            if (!config.usesServiceUuid2 && !config.usesServiceUuid && !config.csrReader
                    && this.connection.getDeviceInfo().firmwareVersionInt.intValue() >= 16786440) {
                CommandSender adapter = this.connection.pinPlusAdapter;
                if (adapter == null) {
                    throw new IllegalStateException("PinPlusAdapter is null");
                }

                Transport transport = adapter.controller.transport;
                if (transport instanceof PinPlusProfile) {
                    ((PinPlusProfile) transport).terminatorFlag = true;
                }
            }
        }

        ReaderBase.ReaderListener listener = this.connection.listener;
        if (listener != null) {
            listener.onDeviceInfoReceived(this.connection);
        }
    }

    @Override
    public void onError(CardReaderError error) {
        this.connection.handleTransportError(error, null);
    }
}
