/*
 * Carries reader traffic over a Bluetooth LE GATT link by queueing actions on a GattConnection,
 * whose callback is built around a ReaderCallback wrapping this transport, while parsed frames
 * arrive through onFrame and go to the ReaderController. Subclasses pick services and
 * characteristics through the abstract hooks and may rewrite bytes in preprocessIncoming and
 * preprocessOutgoing. The constructor starts the GATT connect at once; write then splits each
 * command into 20-byte WriteActions. Failures go through failConnection, which closes once and
 * reports a transport error, and close tears down the receiver, handlers, action queue, callback
 * thread and GATT handle in that order.
 */
package app.visitor;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import app.bluetooth.ReaderCallback;

import com.fenvevo.reader.core.pinplus.transport.BtSmartTransport$4;

import java.util.Objects;

import app.cardreader.CardReaderManager;
import app.reader.ReaderBase;
import app.reader2.FrameHandler;
import app.reader2.ReaderController;
import support.LogUtils;
import app.util.hex.HexCodec;
import app.frame.Frame;
import app.frame.FrameException;
import sumup.reader.CardReaderError;
import sumup.reader.ReaderParameters;
import app.readermodel.TrackingEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Bluetooth LE transport built on a GATT connection.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class BluetoothTransport implements Transport, FrameHandler.FrameListener {
    public final ReaderController listener;
    /**
     * Set once by close; compareAndSet makes the teardown run a single time even if close and
     * failConnection both reach it.
     */
    public final AtomicBoolean closed = new AtomicBoolean();
    public final Context context;
    public final ReaderParameters deviceInfo;

    public final GattConnection gattManager;
    public final Handler handler;
    public final Handler timeoutHandler;

    public UUID serviceUuid;
    public FrameHandler gattHelper;

    /**
     * Required by both isConnected and attachDevice; close clears it.
     */
    public boolean ready;

    public boolean running;
    public Byte pendingByte;

    /**
     * Whether the status frame (group 128, command 1, identifier 65528) has been forwarded since
     * the last write; later copies are dropped until write clears it.
     */
    public boolean statusSeen;

    public BtSmartTransport$4 receiver;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    public BluetoothGattCharacteristic extraCharacteristic;
    public BluetoothGattCharacteristic pendingCharacteristic;

    /**
     * Chunk count queued by the last write; a non-zero value at the next write makes it discard
     * the GATT action queue first.
     */
    public int pendingPackets = 0;

    /**
     * When posted, queues a single zero byte to pendingCharacteristic; it does not re-post itself.
     */
    Runnable keepAliveRunnable = new Runnable() {
        @Override
        public final void run() {
            gattManager.actions.add(
                    gattManager.new WriteAction(pendingCharacteristic, new byte[]{0}));
        }
    };

    public abstract List<UUID> getServiceUuids();

    public abstract void onServiceDiscovered(BluetoothGattService bluetoothGattService);

    /**
     * Runs from the base constructor before connectGatt, so fields a subclass sets in its own
     * constructor are not yet assigned when this is called.
     */
    public abstract void setupGatt();

    public abstract byte[] getCommandBytes();

    public BluetoothTransport(Context context, ReaderController readerController, ReaderParameters readerParameters) {
        this.context = context;
        this.listener = readerController;
        this.deviceInfo = readerParameters;
        this.handler = new Handler();
        this.timeoutHandler = new Handler();
        this.gattManager = new GattConnection(context, new ReaderCallback(this));
        setupGatt();

        HashMap<String, String> properties = new HashMap<>();

        System.currentTimeMillis();
        String address = deviceInfo.address;
        BluetoothAdapter bluetoothAdapter = gattManager.adapter;
        if (bluetoothAdapter != null && address != null) {
            // A GATT handle still present from an earlier connect stops construction with an
            // exception instead of being reused.
            if (gattManager.gatt != null) {
                throw new RuntimeException("BluetoothGATT not null");
            }
            BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(address);
            if (remoteDevice != null) {
                // State 1 is set before connectGatt; isConnected only reports true once the state
                // is 2 and ready is set.
                gattManager.state = 1;
                remoteDevice.toString();
                remoteDevice.connectGatt(this.context, false, gattManager.gattCallback);
                properties.put("bt_cycle", "call_to_gatt");
                properties.put("success", "true");
                CardReaderManager.getInstance().eventTracker.track(new TrackingEvent(properties));
                // Success returns here, so the failure path below runs only when the adapter or
                // address is null or no device is found.
                return;
            }
            LogUtils.logWarning("Device not found. Unable to connect.");
        }
        // The transport is closed and TRANSPORT_ERROR reported to the controller before the failed
        // attempt is tracked.
        failConnection();
        properties.put("bt_cycle", "call_to_gatt");
        properties.put("success", "false");
        CardReaderManager.getInstance().eventTracker.track(new TrackingEvent(properties));
    }

    @Override
    public final void close() {
        if (this.closed.compareAndSet(false, true)) {
            if (this.receiver != null) {
                this.context.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
            this.ready = false;
            this.running = false;
            this.pendingByte = null;
            // Drops everything already posted on both handlers so nothing queued earlier runs
            // after close.
            this.handler.removeCallbacksAndMessages(null);
            this.timeoutHandler.removeCallbacksAndMessages(null);
            GattConnection gattConnection = this.gattManager;
            // Queued GATT actions are discarded and the connection handler's looper is quit,
            // ending its message loop.
            gattConnection.actions.clear();
            if (gattConnection.handler != null) {
                gattConnection.handler.removeCallbacksAndMessages(null);
            }
            if (gattConnection.handler != null) {
                gattConnection.handler.getLooper().quit();
            }
            GattCallback gattCallback = gattConnection.gattCallback;
            gattCallback.handler.removeCallbacksAndMessages(null);
            gattCallback.receiverThread.quit();
            gattCallback.reporting = true;
            gattConnection.disconnect();
            // Sleeps 100 ms on the calling thread between disconnect and gatt.close, so close
            // blocks whoever calls it.
            SystemClock.sleep(100L);
            if (gattConnection.gatt != null) {
                gattConnection.gatt.close();
                gattConnection.gatt = null;
            }
        }
    }

    @Override
    public final void onFrame(byte[] bytes) {
        HexCodec.bytesToHex(bytes);
        byte[] preprocessedBytes = preprocessIncoming(bytes);
        Frame frame = null;
        // Null or empty bytes skip parsing and are still forwarded to the listener unchanged.
        if (preprocessedBytes != null && preprocessedBytes.length != 0) {
            try {
                // Bytes that do not parse as a Frame are forwarded raw, skipping the status-frame
                // check.
                frame = new Frame(preprocessedBytes);
            } catch (FrameException ignored) {
                HexCodec.toHexString(preprocessedBytes);
                this.listener.onMessage(preprocessedBytes);
                return;
            }
            // Example: after write resets statusSeen, the first frame with group 128, command 1
            // and identifier 65528 is forwarded and sets the flag; a second one before the next
            // write returns without forwarding.
            if (frame.group == 128 && frame.command == 1 && frame.identifier == 65528) {
                if (this.statusSeen) {
                    HexCodec.bytesToHex(preprocessedBytes);
                    return;
                } else {
                    this.statusSeen = true;
                    HexCodec.bytesToHex(preprocessedBytes);
                }
            }
        }
        HexCodec.toHexString(preprocessedBytes);
        this.listener.onMessage(preprocessedBytes);
    }

    @Override
    public final synchronized void write(byte[] bytes) {
        // Leftover chunks of a previous command are cleared with the connection handler's pending
        // messages, so the new chunks are not queued behind old ones.
        if (this.pendingPackets != 0) {
            LogUtils.logWarning("Queue not empty, clearing queue");
            this.gattManager.actions.clear();
            if (this.gattManager.handler != null) {
                this.gattManager.handler.removeCallbacksAndMessages(null);
            }
            this.pendingPackets = 0;
        }
        this.statusSeen = false;
        // Writing while not connected fails the whole transport rather than just this write.
        if (!isConnected()) {
            LogUtils.logWarning("Device not connected");
            failConnection();
            return;
        }
        // Resets the incoming FrameHandler before the new command goes out, so its state starts
        // fresh for the reply.
        this.gattHelper.reset();
        byte[] preprocessedBytes = preprocessOutgoing(bytes);
        // Create payload chunks for transmissions ATT_MTU minus 3 octets for OPCODE & Attribute Handle
        ArrayList arrayList = new ArrayList();
        // Example: 45 bytes give chunks 0-19, 20-39 and 40-44, so pendingPackets is 3; an empty
        // array gives no chunks and 0.
        for (int i = 0; i < preprocessedBytes.length; i += 20) {
            arrayList.add(Arrays.copyOfRange(preprocessedBytes, i, Math.min(preprocessedBytes.length, i + 20)));
        }
        this.pendingPackets = arrayList.size();

        for (Iterator it = arrayList.iterator(); it.hasNext(); ) {
            byte[] chunk = (byte[]) it.next();
            GattConnection gattConnection = this.gattManager;
            BluetoothGattCharacteristic bluetoothGattCharacteristic = this.writeCharacteristic;
            // Each chunk becomes a WriteAction on writeCharacteristic, queued in chunk order.
            gattConnection.actions.add(gattConnection.new WriteAction(bluetoothGattCharacteristic, chunk));
        }
    }

    public byte[] preprocessIncoming(byte[] bytes) {
        return bytes;
    }

    @Override
    public final void disconnect() {
        this.gattManager.disconnect();
    }

    public byte[] preprocessOutgoing(byte[] bytes) {
        return bytes;
    }

    public final boolean isClosed() {
        if (this.closed.get()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isConnected() {
        GattConnection gattConnection = this.gattManager;
        // Needs a GATT handle, connection state 2 and the ready flag; any one missing reports not
        // connected.
        if (gattConnection.gatt == null || gattConnection.state != 2 || !this.ready) {
            return false;
        }
        return true;
    }

    public final void failConnection() {
        LogUtils.logError("onCommunicationFailed()");
        // Returns early once closed, so this path reports TRANSPORT_ERROR to the controller at
        // most once.
        if (isClosed()) {
            return;
        }
        close();
        this.listener.onFatalError2(CardReaderError.TRANSPORT_ERROR);
    }

    /**
     * Queues a NotifyAction, then writes ENABLE_NOTIFICATION_VALUE to the characteristic's Client
     * Characteristic Configuration descriptor; both go through the same queue and run in that
     * order.
     */
    public final void enableNotifications(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        if (bluetoothGattCharacteristic != null) {
            GattConnection gattConnection = this.gattManager;
            if (gattConnection.gatt != null) {
                gattConnection.actions.add(gattConnection.new NotifyAction(bluetoothGattCharacteristic));
                BluetoothGattDescriptor descriptor = bluetoothGattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                // A missing descriptor fails the transport, and close then clears the NotifyAction
                // already queued.
                if (descriptor == null) {
                    CardReaderManager.getInstance();
                    failConnection();
                    return;
                }
                bluetoothGattCharacteristic.getUuid();
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gattConnection.actions.add(gattConnection.new WriteDescriptorAction(descriptor));
                return;
            }
        }
        LogUtils.logWarning("Characteristic can not be null");
        CardReaderManager.getInstance();
        failConnection();
    }

    /**
     * Dereferences gatt and the connection handler without checks, so call only while connected;
     * after requesting a connection priority it sends message 10 with the gatt to that handler.
     */
    public final void prioritizeConnection() {
        GattConnection gattConnection = this.gattManager;
        gattConnection.gatt.requestConnectionPriority(1);
        gattConnection.gatt.getDevice().getName();
        gattConnection.gatt.getDevice().getAddress();
        gattConnection.handler.obtainMessage(10, gattConnection.gatt).sendToTarget();
    }

    /**
     * Called once the reader should be awake; if ready was cleared meanwhile the transport fails
     * instead. Otherwise it cancels the controller's connect timeout, creates and installs a
     * reader, registers it with the manager when a CardReaderManager instance exists, and signals
     * onReaderReady.
     */
    public void attachDevice() {
        if (!this.ready) {
            LogUtils.logError("Transport has been disconnected while waiting for reader to wake up");
            failConnection();
            return;
        }
        System.currentTimeMillis();
        ReaderController controller = this.listener;
        controller.handler.removeCallbacks(controller.connectTimeout);
        controller.setReader(controller.readerFactory.create());
        ReaderBase reader = controller.reader;
        CardReaderManager manager = reader.manager;
        Objects.toString(reader);
        if (CardReaderManager.instance != null) {
            manager.attachedReader = reader;
            manager.deviceListener.onDeviceAttached(reader);
        }
        controller.onReaderReady();
    }
}
