/*
 * Runs Bluetooth GATT operations on a Handler's thread: each Message's what code selects one
 * BluetoothGatt call, and its obj carries the target. When a call reports false, meaning it could
 * not be started, the failure is logged and visitor.flush() is called. Results of calls that do
 * start arrive later through the GATT callback, not here. Unknown codes throw, and every handled
 * message returns true.
 */
package app.visitor;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import support.LogUtils;
import app.util.hex.HexCodec;

import java.util.Objects;

@TargetApi(18)
public final class GattCallbackHandler implements Handler.Callback {
    public final DescriptorVisitor visitor;
    public final BluetoothGatt gatt;

    public static final int MSG_DISCOVER_SERVICES = 10;
    public static final int MSG_READ_CHARACTERISTIC = 20;
    public static final int MSG_WRITE_CHARACTERISTIC = 30;
    public static final int MSG_READ_DESCRIPTOR = 40;
    public static final int MSG_WRITE_DESCRIPTOR = 50;
    public static final int MSG_ENABLE_NOTIFICATIONS = 60;

    /**
     * Packs the characteristic and the bytes to put on it into the single Message.obj slot.
     */
    public static final class WriteRequest {
        public final BluetoothGattCharacteristic characteristic;
        public final byte [] value;

        public WriteRequest(@NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
            this.characteristic = characteristic;
            this.value = value;
        }
    }

    public GattCallbackHandler(BluetoothGatt gatt, DescriptorVisitor v) {
        this.gatt = gatt;
        this.visitor = v;
    }

    @Override
    public final boolean handleMessage(@NonNull Message message) {
        Objects.toString(message);
        switch (message.what) {
            case MSG_DISCOVER_SERVICES: {
                if (!gatt.discoverServices()) {
                    LogUtils.logError("Error discovering services");
                    visitor.flush();
                }
                break;
            }
            // For the descriptor cases obj must be a BluetoothGattDescriptor, for read and notify
            // a BluetoothGattCharacteristic; any other type fails here with a ClassCastException.
            case MSG_READ_DESCRIPTOR: {
                BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) message.obj;
                if (!gatt.readDescriptor(descriptor)) {
                    LogUtils.logError("Error reading descriptor " + descriptor.getUuid());
                    visitor.flush();
                }
                break;
            }
            case MSG_READ_CHARACTERISTIC: {
                BluetoothGattCharacteristic c = (BluetoothGattCharacteristic) message.obj;
                if (!gatt.readCharacteristic(c)) {
                    LogUtils.logError("Error reading characteristic " + c.getUuid());
                    visitor.flush();
                }
                break;
            }
            case MSG_WRITE_DESCRIPTOR: {
                BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) message.obj;
                // Sends the value already stored on the descriptor, so the sender must set that
                // value before posting MSG_WRITE_DESCRIPTOR.
                if (!gatt.writeDescriptor(descriptor)) {
                    LogUtils.logError("Error writing descriptor " + descriptor.getUuid());
                    visitor.flush();
                }
                break;
            }
            case MSG_WRITE_CHARACTERISTIC: {
                WriteRequest request = (WriteRequest) message.obj;
                BluetoothGattCharacteristic characteristic = request.characteristic;
                byte [] value = request.value;
                HexCodec.bytesToHex(value);
                Objects.toString(characteristic.getUuid());
                // The value has to be set first, because writeCharacteristic sends whatever value
                // the characteristic object holds at that moment.
                characteristic.setValue(value);
                if (!gatt.writeCharacteristic(characteristic)) {
                    LogUtils.logError("Error writing characteristic " + characteristic.getUuid());
                    visitor.flush();
                }
                break;
            }
            case MSG_ENABLE_NOTIFICATIONS: {
				BluetoothGattCharacteristic c = (BluetoothGattCharacteristic) message.obj;
                Objects.toString(c.getUuid());
                // This only turns on local delivery of notifications for the characteristic; it
                // does not write the remote client configuration descriptor.
                if (!gatt.setCharacteristicNotification(c, true)) {
                    LogUtils.logError("Error enabling notifications for " + c.getUuid());
                    visitor.flush();
                }
                break;
            }
            default:
                // Reached for any what code other than the six constants; the exception propagates
                // out of the Handler's dispatch.
                throw new IllegalArgumentException("Unkown message type");

        }
        // Returning true marks the message as handled, so the Handler does not also run its own
        // handleMessage.
        return true;
    }
}
