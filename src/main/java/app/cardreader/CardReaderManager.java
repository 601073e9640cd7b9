/*
 * Holds the app context and event bus and, in initialize, assembles a PinPlusReader, a
 * CommandSender, a new ReaderController and a transport picked from the reader's service UUID and
 * connection mode. The reader and sender are built first. The controller is then published as the
 * static ReaderController.instance and scheduled, and the transport is chosen. Only at the end are
 * sender, controller and reader linked to each other. A rejected UUID or mode throws
 * IllegalStateException before those final links are made.
 */
package app.cardreader;

import support.LogUtils;

import android.content.Context;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager$1;

import java.util.Objects;

import app.reader.PinPlusReader;
import app.reader.ReaderBase;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import sumup.reader.ConfigType;

import app.reader2.CommandSender;
import app.reader2.ReaderController;

import app.visitor.AirPinProfile;
import app.visitor.PinPlusProfile;
import app.visitor.Transport;
import app.visitor.UsbTransport;

import sumup.reader.ReaderParameters;

import org.greenrobot.eventbus.EventBus;

// Singleton for managing card reader connectivity/connections and readers.
public final class CardReaderManager {
    public static CardReaderManager instance;
    public final EventBus eventBus;
    public final Context context;
    public ReaderCoreManager$1 readerCoreCallback;

    /**
     * The PinPlusReader built by the most recent initialize call.
     */
    public ReaderBase readerConfig;

    /**
     * Only stores the context and bus, so readerConfig stays null until initialize runs; instance
     * is not set here, so getInstance does not return this object on the constructor's account.
     */
    public CardReaderManager(Context context, EventBus eventBus) {
        LogUtils.logDebugMessage("CardReaderManager() constructor");
        this.context = context;
        this.eventBus = eventBus;
    }

    // Global access.
    public static CardReaderManager getInstance() {
        Objects.toString(instance);
        return instance;
    }

    // Sets up the reader, its command sender and the transport for the given parameters.
    public final void initialize(ReaderParameters deviceParameters) {
        ReaderBase.ReaderId id = ReaderBase.ReaderId.ID_SUMUP;
        final PinPlusReader reader = new PinPlusReader();
        reader.state = ReaderBase.State.STATE_READY;
        // The reader starts in STATE_READY without a callback and keeps a back reference to this
        // manager and to the caller's parameters.
        reader.manager = this;
        reader.readerId = id;
        reader.callback = null;
        reader.deviceConfig = deviceParameters;
        // Assigned before the already-initialized check, so a call that then throws still leaves
        // readerConfig pointing at its new reader.
        readerConfig = reader;

        CommandSender pinPlusAdapter= new CommandSender();
        // Each call gets a fresh sender with an empty response map and a sequence number starting
        // at 1.
        pinPlusAdapter.responses = new HashMap<>();
        pinPlusAdapter.sequenceNumber = 1;

        ReaderController controller;

        // ReaderController.instance is assigned below and cleared only when the UUID or mode is
        // rejected, so a second initialize after success throws.
        if (ReaderController.instance != null) {
            throw new IllegalStateException("Can not prepare, transport already initialized");
        }
        Context context = CardReaderManager.this.context;
        controller = new ReaderController(context, deviceParameters, reader);
        // Published before the transport is chosen: if the UUID or mode is rejected below,
        // instance is cleared before throwing.
        ReaderController.instance = controller;
        // Called before transport selection, so it has already been invoked by the time a rejected
        // UUID or mode throws.
        controller.scheduleTimeout();

        ReaderParameters deviceParameterz = controller.parameters;
        UUID serviceUuid = deviceParameterz.serviceUuid;
        ConfigType connectionMode = deviceParameterz.connectionMode;
        Context controllerContext = controller.context;
        Transport transport;
        // PinPlus UUIDs are tested first, so a UUID also accepted by ServiceUuids.isAirReader
        // still gets a PinPlusProfile. PinPlus accepts only BLUETOOTH_SMART, while air readers
        // accept CABLE, giving a UsbTransport, or BLUETOOTH_SMART, giving an AirPinProfile.
        if (PinPlusProfile.PINPLUS_SERVICE_UUIDS.contains(serviceUuid)) {
            switch (connectionMode) {
                case BLUETOOTH_SMART:{
                    PinPlusProfile pinPlusProfile = new PinPlusProfile(controllerContext, controller, deviceParameterz);
                    transport = pinPlusProfile;
                    ReaderParameters deviceParameterzPinPlus = pinPlusProfile.parameters;
                    // Any one of isPinLite, isPinCsr or isSecureMode sets terminatorFlag; with all
                    // three false the flag is left as the profile constructor set it.
                    if (deviceParameterzPinPlus.isPinLite
                            || deviceParameterzPinPlus.isPinCsr
                            || deviceParameterzPinPlus.isSecureMode) {
                        pinPlusProfile.terminatorFlag = true;
                    }
                    break;
                }
                default:
                    ReaderController.instance = null;
                    throw new IllegalStateException("Invalid connection mode " + connectionMode);
            }
        } else if (ServiceUuids.isAirReader(serviceUuid)) {
            switch (connectionMode) {
                case CABLE:
                    transport = new UsbTransport(controllerContext, controller);
                    break;
                case BLUETOOTH_SMART: {
                    transport = new AirPinProfile(controllerContext, controller, deviceParameterz);
                    break;
                }
                default:
                    ReaderController.instance = null;
                    throw new IllegalStateException("Invalid connection mode " + connectionMode);
            }
        } else {
            ReaderController.instance = null;
            throw new IllegalStateException("Unknown reader service UUID: " + serviceUuid);
        }
        // Reached only when a transport was chosen. The controller gets a one-count latch and the
        // transport, and the sender takes its controller from ReaderController.getInstance after
        // instance was set above.
        controller.latch = new CountDownLatch(1);
        controller.transport = transport;
        pinPlusAdapter.controller = ReaderController.getInstance();
        reader.pinPlusAdapter = pinPlusAdapter;
    }

    public interface OnDeviceAttachedListener {
        void onDeviceAttached(ReaderBase reader);
    }
}
