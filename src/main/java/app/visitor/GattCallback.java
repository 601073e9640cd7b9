/*
 * Receives Android GATT callbacks and hands each one, packed with its gatt, status and value, to a
 * single receiver HandlerThread, so connection state changes happen one at a time and in order.
 * MessageHandler dispatches by message code. A connect creates the worker handler that queued
 * actions post to, and a disconnect tears the transport down. Completions of queued operations
 * clear ActionQueue.current and start the next action. Notifications drive the setup handshake or
 * feed received data to the transport. A successful write to the notify characteristic's 00002902
 * descriptor marks the transport ready and attaches the device.
 */
package app.visitor;

import static logging.Logger.logError;
import static util.BluetoothNames.connectionStateName;
import static util.BluetoothNames.gattStatusName;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.cardreader.CardReaderManager;
import app.cardreader.ServiceUuids;
import app.util.hex.HexCodec;
import sumup.reader.CardReaderError;
import model.DeviceInfo;
import sumup.reader.PythiaLogKeys;
import reader.ReaderCallback;

import java.util.Objects;

import java.util.HashMap;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class GattCallback extends BluetoothGattCallback {
    /**
     * Bound to receiverThread's looper. Every callback method below posts here rather than
     * touching connection state on the calling thread.
     */
    public final Handler handler;

    /**
     * Started in the constructor before its looper is used to build the handler.
     */
    public final HandlerThread receiverThread = new HandlerThread("BtSmart-Receiver");

    /**
     * Connection whose state, gatt, worker handler and action queue the message handler updates.
     */
    public final GattConnection connection;
    // When set, a disconnect is only logged and not dispatched to the handler.
    public boolean reporting;

    /**
     * Base payload for posted callbacks. status is boxed so a notification, which has no status,
     * can carry null.
     */
    public class GattMessage {
        public final BluetoothGatt gatt;
        public final Integer status;

        public GattMessage(BluetoothGatt gatt, Integer status) {
            this.gatt = gatt;
            this.status = status;
        }
    }

    /**
     * state is filled in after construction from the callback's newState.
     */
    public final class ConnectionStateMessage extends GattMessage {
        public int state;

        public ConnectionStateMessage(BluetoothGatt gatt, Integer status) {
            super(gatt, status);
        }
    }

    /**
     * Carries the characteristic and the value taken from it when the callback fired. status is
     * null for notifications.
     */
    public final class CharacteristicMessage extends GattMessage {
        public final BluetoothGattCharacteristic characteristic;
        public final byte[] value;

        public CharacteristicMessage(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, Integer status, byte[] value) {
            super(gatt, status);
            this.characteristic = characteristic;
            this.value = value;
        }
    }

    public final class DescriptorMessage extends GattMessage {
        public final byte[] value;
        public final BluetoothGattDescriptor descriptor;

        public DescriptorMessage(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, Integer status, byte[] value) {
            super(gatt, status);
            this.descriptor = descriptor;
            this.value = value;
        }
    }

    /**
     * Runs on receiverThread. The what codes 1 to 8 are the ones the callback methods below
     * assign, and any other code throws IllegalArgumentException.
     */
    public final class MessageHandler implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            int i = msg.what;
            // The listener also exposes the BluetoothTransport, which most cases cast from
            // listener.transport.
            ReaderCallback listener = GattCallback.this.connection.listener;

            switch (i) {
                // Case 1: connection state change.
                case 1: {
                    ConnectionStateMessage cm = (ConnectionStateMessage) msg.obj;
                    BluetoothGatt gatt = cm.gatt;

                    int state = cm.state;
                    BluetoothTransport uP = (BluetoothTransport) listener.transport;
                    connectionStateName(state);

                    // Stored first so that ActionQueue.processNext, which refuses to run unless
                    // state is 2, sees the new state.
                    connection.state = state;

                    if (state == BluetoothProfile.STATE_CONNECTED) {
                        connection.gatt = gatt;
                        // Each connect builds a fresh BtSmart-Worker thread and handler. Queued
                        // actions post their requests to connection.handler, so no action can
                        // execute before a connect message has been handled.
                        HandlerThread thread = new HandlerThread("BtSmart-Worker");
                        thread.start();
                        Handler.Callback cb = new GattCallbackHandler(connection.gatt, new DescriptorVisitor(connection));
                        connection.handler = new Handler(thread.getLooper(), cb);

                        // Only an open transport goes on to prioritizeConnection, the same call
                        // BondingTask uses to rerun discovery.
                        if (!uP.isClosed()) {
                            uP.prioritizeConnection();
                        }
                    } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                        // Pending actions are dropped. Closing before reporting
                        // TRANSPORT_DISCONNECTED means a transport that was already closed gets no
                        // error.
                        connection.actions.clear();
                        if (!uP.isClosed()) {
                            uP.close();
                            uP.listener.onError(CardReaderError.TRANSPORT_DISCONNECTED);
                        }
                    }
                    break;
                }
                // Case 2: service discovery finished.
                case 2: {
                    GattMessage gm = (GattMessage) msg.obj;
                    BluetoothGatt gatt2 = gm.gatt;
                    int status = gm.status;

                    // current is cleared on every completion so the queue is never left marked
                    // busy by this operation.
                    connection.actions.current = null;
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        BluetoothTransport uP = (BluetoothTransport) listener.transport;
                        if (uP.isClosed()) {
                            break;
                        }
                        GattConnection manager = uP.gattManager;

                        BluetoothGatt g = manager.gatt;
                        // UUIDs are tried in the order getServiceUuids returns them and the first
                        // one the device offers wins. For example, with list A then B and a device
                        // offering both, A is used.
                        for (UUID uuid : uP.getServiceUuids()) {
                            if (manager.gatt.getService(uuid) != null) {
                                Objects.toString(uuid);
                                BluetoothGattService service = g.getService(uuid);
                                uP.serviceUuid = service.getUuid();
                                uP.onServiceDiscovered(service);
                                return true;
                            }
                        }

                        // Finding none of the listed services fails the transport, while a
                        // non-success discovery status only reports onFailure to the listener.
                        logError("'Discovery failed: No card reader service found");
                        uP.failConnection();
                        return true;
                    }
                    logError("Discovery failed! Status code:" + gattStatusName(status));
                    listener.onFailure();
                    return true;
                }
                // Case 3: characteristic read finished. Success moves the queue on; a failed
                // status goes to onFailure.
                case 3: {
                    CharacteristicMessage cmr = (CharacteristicMessage) msg.obj;
                    BluetoothGatt g2 = cmr.gatt;
                    int statusr = cmr.status;
                    byte[] bytes = cmr.value;
                    GattConnection conn2 = connection;
                    conn2.actions.current = null;
                    if (statusr == BluetoothGatt.GATT_SUCCESS) {
                        HexCodec.bytesToHex(bytes);
                        conn2.actions.processNext();
                        return true;
                    }
                    logError("Error reading characteristic! Status code: " + gattStatusName(statusr));
                    listener.onFailure();
                    return true;
                }
                // Case 4: characteristic write finished.
                case 4: {
                    CharacteristicMessage cmw = (CharacteristicMessage) msg.obj;
                    BluetoothGatt g3 = cmw.gatt;
                    BluetoothGattCharacteristic c = cmw.characteristic;
                    int statusw = cmw.status;
                    byte[] bytes2 = cmw.value;
                    GattConnection conn3 = connection;
                    conn3.actions.current = null;
                    if (statusw == BluetoothGatt.GATT_SUCCESS) {
                        Objects.toString(c.getUuid());
                        HexCodec.bytesToHex(bytes2);
                        // processNext runs before the transport bookkeeping below, so the next
                        // queued write is sent regardless of which characteristic this one was.
                        conn3.actions.processNext();
                        BluetoothTransport uP = (BluetoothTransport) listener.transport;
                        if (!uP.isClosed()) {
                            if (c.equals(uP.writeCharacteristic)) {
                                // Each confirmed write on writeCharacteristic decrements
                                // pendingPackets. The inner branch is entered only by the write
                                // that brings it to exactly zero.
                                if (--uP.pendingPackets == 0) {
                                    uP.listener.getClass();
                                }
                            } else if (c.equals(uP.pendingCharacteristic)) {
                                boolean isPinLite = uP.deviceInfo.isPinLite;
                            }
                        }
                        return true;
                    }
                    logError("Error writing characteristic! Status code " + gattStatusName(statusw));
                    listener.onFailure();
                    return true;
                }
                // Case 5: notification from the device.
                case 5: {
                    CharacteristicMessage cmc = (CharacteristicMessage) msg.obj;
                    BluetoothGatt g4 = cmc.gatt;
                    BluetoothGattCharacteristic characteristic = cmc.characteristic;
                    byte[] value = cmc.value;
                    GattConnection c2 = connection;
                    Objects.toString(characteristic.getUuid());
                    HexCodec.bytesToHex(value);

                    // A notification does not come from a queued action, so it leaves current
                    // alone and advances the queue only when no action is outstanding.
                    if (c2.actions.current == null) {
                        c2.actions.processNext();
                    }

                    BluetoothTransport uP = (BluetoothTransport) listener.transport;
                    DeviceInfo deviceInfo = uP.deviceInfo;
                    if (!uP.isClosed()) {
                        // Notifications on extraCharacteristic drive connection setup. Their value
                        // must hold at least one byte, since value[0] is read unconditionally and
                        // stored in pendingByte.
                        if (characteristic.equals(uP.extraCharacteristic)) {
                            GattConnection manager2 = uP.gattManager;
                            Handler readerHandler = uP.handler;
                            byte b = value[0];
                            uP.pendingByte = b;
                            HexCodec.bytesToHex(value);
                            // Bytes 0x30 and 0x33 take the else branch, 0x31 and 0x34 the branch
                            // below, and any other byte ends the case with nothing done.
                            if (b != 0x30 && b != 0x33) {
                                if (b != 0x31 && b != 0x34) {
                                    break;
                                }
                                boolean ready = uP.ready;
                                // ready and running stop setup from repeating. running is set
                                // here, and case 7 clears it and sets ready once the notify
                                // descriptor write succeeds.
                                if (!ready && !uP.running) {
                                    uP.running = true;
                                    boolean isPinLite = deviceInfo.isPinLite;
                                    Byte b2 = uP.pendingByte;
                                    b = b2.byteValue();
                                    // Example: byte 0x31 from a reader whose service is an air
                                    // reader, or that is pin-lite or in secure mode, schedules
                                    // BondingTask after 2000 ms. Byte 0x34, or 0x31 from any other
                                    // reader, enables notifications at once.
                                    if (b == 0x31) {
                                        UUID serviceUuid = deviceInfo.serviceUuid;
                                        boolean result2 = ServiceUuids.isAirReader(serviceUuid);
                                        if (result2 || deviceInfo.isPinLite || deviceInfo.isSecureMode) {
                                            readerHandler.removeCallbacksAndMessages(null);
                                            readerHandler.postDelayed(new BondingTask(uP), (long) 2000);
                                            return true;
                                        }
                                    }

                                    // Any task still pending on the reader handler, such as a
                                    // WakeupTimeout, is removed so it cannot fail the connection
                                    // after notifications are enabled.
                                    readerHandler.removeCallbacksAndMessages(null);
                                    characteristic = uP.notifyCharacteristic;
                                    uP.enableNotifications(characteristic);
                                }
                                return true;
                            } else {
                                boolean ready = uP.ready;
                                if (!ready && !uP.running) {
                                    // The command bytes go to pendingCharacteristic through the
                                    // action queue. A WakeupTimeout is then armed that fails the
                                    // connection unless a later notification clears the reader
                                    // handler first.
                                    characteristic = uP.pendingCharacteristic;
                                    byte[] wakeupCommand = uP.getCommandBytes();
                                    GattConnection.WriteAction action = manager2.new WriteAction(characteristic, wakeupCommand);
                                    manager2.actions.add(action);

                                    b = uP.pendingByte.byteValue();
                                    // Example: byte 0x33 with an air-reader service in deviceInfo
                                    // gives 5000 ms. Otherwise, for either byte, a transport
                                    // serviceUuid of GMX_PIN_LITE_V2 or GMX_PIN_CLESS gives 6000
                                    // ms, and anything else 3000 ms.
                                    int timeout;
                                    if (b == 0x33) {
                                        UUID se = deviceInfo.serviceUuid;
                                        boolean result3 = ServiceUuids.isAirReader(se);
                                        if (result3) timeout = 5000;
                                        else {
                                            UUID serviceUuid = PinPlusProfile.GMX_PIN_LITE_V2_SERVICE_UUID;
                                            boolean result4 = serviceUuid.equals(uP.serviceUuid);
                                            if (result4 || PinPlusProfile.GMX_PIN_CLESS_SERVICE_UUID.equals(uP.serviceUuid))
                                                timeout = 6000;
                                            else timeout = 3000;
                                        }
                                    } else {
                                        UUID se = PinPlusProfile.GMX_PIN_LITE_V2_SERVICE_UUID;
                                        boolean result5 = se.equals(uP.serviceUuid);
                                        if (result5 || PinPlusProfile.GMX_PIN_CLESS_SERVICE_UUID.equals(uP.serviceUuid))
                                            timeout = 6000;
                                        else timeout = 3000;
                                    }
                                    readerHandler.postDelayed(new WakeupTimeout(uP), (long) timeout);
                                } else {
                                    // When setup is already running or finished, these bytes
                                    // disconnect the link instead.
                                    manager2.disconnect();
                                }
                                return true;
                            }
                        } else if (characteristic.equals(uP.notifyCharacteristic)) {
                            uP.gattHelper.onData(value);
                            return true;
                        }
                    }
                    break;
                }
                // Case 6: descriptor read finished. Success moves the queue on; a failed status
                // goes to onFailure.
                case 6: {
                    DescriptorMessage dmr = (DescriptorMessage) msg.obj;
                    BluetoothGatt g5 = dmr.gatt;
                    int statusdr = dmr.status;
                    byte[] valuedr = dmr.value;
                    GattConnection conn2 = connection;
                    conn2.actions.current = null;
                    if (statusdr == BluetoothGatt.GATT_SUCCESS) {
                        HexCodec.bytesToHex(valuedr);
                        conn2.actions.processNext();
                        return true;
                    }
                    logError("Error reading mDescriptor! Status code: " + gattStatusName(statusdr));
                    listener.onFailure();
                    return true;
                }
                // Case 7: descriptor write finished.
                case 7: {
                    DescriptorMessage dmw = (DescriptorMessage) msg.obj;
                    BluetoothGatt g6 = dmw.gatt;
                    BluetoothGattDescriptor d = dmw.descriptor;
                    int statusdc = dmw.status;
                    byte[] valuedc = dmw.value;
                    GattConnection conn2 = connection;
                    conn2.actions.current = null;
                    if (statusdc == BluetoothGatt.GATT_SUCCESS) {
                        HexCodec.bytesToHex(valuedc);
                        conn2.actions.processNext();
                        BluetoothTransport uP = (BluetoothTransport) listener.transport;
                        if (!uP.isClosed()) {
                            BluetoothGattCharacteristic characteristic2 = d.getCharacteristic();
                            BluetoothGattCharacteristic ntCh = uP.notifyCharacteristic;
                            boolean result6 = characteristic2.equals(ntCh);
                            if (result6) {
                                UUID descriptorUUID = d.getUuid();
                                // 00002902-0000-1000-8000-00805f9b34fb is the standard Client
                                // Characteristic Configuration descriptor. A successful write to
                                // it on the notify characteristic is the last setup step, so the
                                // flags flip to ready and the device is attached.
                                UUID notifyDescription = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
                                result6 = descriptorUUID.equals(notifyDescription);
                                if (result6) {
                                    uP.running = false;
                                    uP.ready = true;
                                    uP.attachDevice();
                                }
                            }
                        }
                        return true;
                    }
                    logError("Error writing descriptor! Status code " + gattStatusName(statusdc));
                    listener.onFailure();
                    return true;
                }
                // Case 8: reliable write completed. Its status is not checked; it only frees the
                // queue and starts the next action.
                case 8: {
                    GattMessage gm = (GattMessage) msg.obj;
                    BluetoothGatt gatt2 = gm.gatt;
                    GattConnection conn = connection;
                    conn.actions.current = null;
                    GattConnection.ActionQueue actions = conn.actions;
                    actions.processNext();
                    return true;
                }
                default:
                    throw new IllegalArgumentException("Unkown message type");
            }

            return true;
        }
    }

    /**
     * The thread must be started before getLooper, so the handler is usable for callbacks from
     * construction on.
     */
    public GattCallback(GattConnection gattConnection) {
        receiverThread.start();
        Handler bh = new Handler(receiverThread.getLooper(), new MessageHandler());
        handler = bh;
        this.connection = gattConnection;
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        CharacteristicMessage msg = new CharacteristicMessage(gatt, characteristic, null, value);
        int what = 5;
        handler.obtainMessage(what, msg).sendToTarget();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue();
        CharacteristicMessage msg = new CharacteristicMessage(gatt, characteristic, status, value);
        int what = 3;
        handler.obtainMessage(what, msg).sendToTarget();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue();
        CharacteristicMessage msg = new CharacteristicMessage(gatt, characteristic, status, value);
        int what = 4;
        handler.obtainMessage(what, msg).sendToTarget();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // With reporting set, only a disconnect is withheld from the handler. Every other state is
        // dispatched, and the log event below is posted in all cases.
        if (!reporting || newState != BluetoothProfile.STATE_DISCONNECTED) {
            ConnectionStateMessage msg = new ConnectionStateMessage(gatt, status);
            msg.state = newState;
            handler.obtainMessage(1, msg).sendToTarget();
        }
        // The log event records the new state's name and the raw status, with success set to true
        // whatever the status.
        String connectionStateName = connectionStateName(newState);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bt_cycle", connectionStateName);
        String string = String.valueOf(status);
        map.put("bt_status", string);
        map.put("success", "true");
        CardReaderManager cr = CardReaderManager.getInstance();
        PythiaLogKeys log = new PythiaLogKeys(map);
        cr.eventBus.post(log);
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        byte[] value = descriptor.getValue();
        DescriptorMessage msg = new DescriptorMessage(gatt, descriptor, status, value);
        int what = 6;
        handler.obtainMessage(what, msg).sendToTarget();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        byte[] value = descriptor.getValue();
        DescriptorMessage msg = new DescriptorMessage(gatt, descriptor, status, value);
        int what = 7;
        handler.obtainMessage(what, msg).sendToTarget();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        GattMessage msg = new GattMessage(gatt, status);
        int what = 8;
        handler.obtainMessage(what, msg).sendToTarget();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        GattMessage msg = new GattMessage(gatt, status);
        int what = 2;
        handler.obtainMessage(what, msg).sendToTarget();
    }
}
