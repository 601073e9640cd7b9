/*
 * Holds one GATT link's shared state, namely the gatt, its connection state, the worker handler
 * and a queue of pending actions, and runs queued GATT operations one at a time. Actions are
 * queued with ActionQueue.add, and each execute posts a request to the worker handler.
 * GattCallback's handler clears current and calls processNext when the matching completion
 * arrives. disconnect moves the state to disconnecting and asks the gatt to drop the link.
 */
package app.visitor;

import static logging.Logger.logError;
import static logging.Logger.logWarning;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import reader.ReaderCallback;

import java.util.concurrent.LinkedBlockingQueue;

@SuppressLint("MissingPermission")
public final class GattConnection {

    public final ActionQueue actions;

    public final GattCallback gattCallback;
    public final ReaderCallback listener;
    /**
     * Filled from the default adapter in the constructor. When there is none it stays null, the
     * callback gets onFailure, and disconnect only logs a warning.
     */
    public BluetoothAdapter adapter;
    public BluetoothGatt gatt;
    public Handler handler;
    /**
     * Holds BluetoothProfile connection state values, written by GattCallback on each connection
     * change and set to 3 here by disconnect.
     */
    public int state;

    public GattConnection(Context context, ReaderCallback callback) {
        listener = callback;
        actions = new ActionQueue();
        // The callback is built before the adapter lookup, so its receiver thread exists even when
        // no adapter is found.
        gattCallback = new GattCallback(this);

        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                logError("Unable to initialize Bluetooth adapter");
                callback.onFailure();
            }
        }
    }

    public final void disconnect() {
        if (adapter == null || gatt == null) {
            logWarning("BluetoothAdapter not initialized");
            return;
        }

        // Skipped when already disconnecting (3) or disconnected (0), so repeated calls issue a
        // single gatt.disconnect.
        if (state != 3 && state != 0) {
            state = 3;
            gatt.disconnect();
        }
    }

    public abstract class Action {
        public abstract void execute();
    }

    public final class WriteAction extends Action {

        @NonNull
        public final BluetoothGattCharacteristic characteristic;
        @NonNull
        public final byte[] value;

        public WriteAction(@NonNull BluetoothGattCharacteristic c, @NonNull byte[] v) {
            this.characteristic = c;
            this.value = v;
        }

        @Override
        public final void execute() {
            GattConnection conn = GattConnection.this;
            byte[] v = value;
            BluetoothGattCharacteristic ch = characteristic;

            // Posted to the worker handler with a 5 ms delay. current stays set until
            // GattCallback's write completion clears it.
            int what = 30;
            GattCallbackHandler.WriteRequest req = new GattCallbackHandler.WriteRequest(ch, v);
            Message msg = conn.handler.obtainMessage(what, req);
            long delay = 5;
            conn.handler.sendMessageDelayed(msg, delay);
        }
    }

    public final class CharacteristicAction extends Action {
        @NonNull
        public final BluetoothGattCharacteristic characteristic;

        public CharacteristicAction(@NonNull BluetoothGattCharacteristic c) {
            characteristic = c;
        }

        @Override
        public final void execute() {
            GattConnection conn = GattConnection.this;
            BluetoothGattCharacteristic ch = characteristic;
            // Unlike the write action, this clears current before posting, so a later add can
            // start the next action without a completion for this one.
            conn.actions.current = null;
            conn.handler.obtainMessage(60, ch).sendToTarget();
        }
    }

    public final class DescriptorAction extends Action {
        @NonNull
        public final BluetoothGattDescriptor d;

        public DescriptorAction(BluetoothGattDescriptor d) {
            this.d = d;
        }

        @Override
        public final void execute() {
            // Posts the descriptor under code 50. current stays set until GattCallback handles a
            // descriptor completion.
            handler.obtainMessage(50, d).sendToTarget();
        }
    }

    /**
     * A LinkedBlockingQueue plus a current slot, which holds the action whose completion is
     * awaited and is null when idle.
     */
    public final class ActionQueue extends LinkedBlockingQueue<Action> {
        @Nullable
        public Action current;

        @Override
        public final boolean add(@NonNull Action action) {
            boolean result = super.add(action);
            int size = size();
            // Processing starts only when idle and this is the only queued action; otherwise a
            // completion picks it up later. Example: adding A to an empty idle queue runs A at
            // once, while adding B while A is current only enqueues B.
            if (current == null && size == 1) processNext();
            return result;
        }

        public final synchronized void processNext() {
            // On a lost link every call reports onFailure, even when the queue is empty.
            if (gatt == null || state != 2) {
                String logMessage = "Device is disconnected, aborting";
                logError(logMessage);
                ReaderCallback cb = listener;
                cb.onFailure();
                return;
            }

            if (current != null) {
                String logMessage = "Already processing action, stack is busy";
                logWarning(logMessage);
                return;
            }
            boolean result = isEmpty();
            if (result) return;

            // current is set before execute, so any add or processNext made meanwhile sees the
            // queue as busy.
            Action action = this.remove();
            current = action;
            action.execute();
        }
    }
}
