/*
 * Runs on the transport's handler once a reader asks for bonding. It drops other pending work on
 * that handler and fails the connection if the GATT link is gone. If the device is not yet bonded,
 * it starts bonding and leaves the result to a bond-state broadcast receiver. Otherwise it reports
 * the bond and enables notifications, or reruns service discovery.
 */
package app.visitor;

import static logging.Logger.logWarning;
import static util.BluetoothNames.bondStateName;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.IntentFilter;

import app.cardreader.CardReaderManager;

import com.fenvevo.reader.core.pinplus.transport.BtSmartTransport$4;

import java.util.Objects;

public final class BondingTask implements Runnable {
    public final BluetoothTransport transport;

    public BondingTask(BluetoothTransport transport) {
        this.transport = transport;
    }

    @Override
    public final void run() {
        BluetoothTransport uP = this.transport;
        // Clearing every pending callback and message first removes any WakeupTimeout or earlier
        // BondingTask still waiting, so neither can fire after this task.
        uP.handler.removeCallbacksAndMessages((Object) null);
        CardReaderManager.getInstance();
        GattConnection manager = uP.gattManager;
        BluetoothGatt g = manager.gatt;
        // State 2 is BluetoothProfile.STATE_CONNECTED. A null gatt or any other state means the
        // link dropped during the delay before this task ran.
        if (g == null || manager.state != 2) {
            String msg = "Transport no longer connected";
            logWarning(msg);
            uP.failConnection();
            return;
        }

        BluetoothDevice device = g.getDevice();
        int bondState = device.getBondState();
        bondStateName(bondState);
        // 12 == BluetoothDevice.BOND_BONDED
        if (bondState != 12) {
            // createBond only starts bonding, so the outcome arrives later through the receiver
            // registered here and this task returns at once.
            uP.receiver = new BtSmartTransport$4(uP);
            IntentFilter filter = new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED");
            uP.context.registerReceiver(uP.receiver, filter);
            Objects.toString(device);
            device.createBond();
            return;
        }

        uP.listener.onBonded();

        // A null notify characteristic means discovery has not supplied it yet, so discovery is
        // triggered again through prioritizeConnection instead.
        BluetoothGattCharacteristic notifyUuid = uP.notifyCharacteristic;
        if (notifyUuid != null) {
            uP.enableNotifications(notifyUuid);
            return;
        }
        logWarning("Bonding triggered before service discovery, triggering services discovery again");
        uP.prioritizeConnection();
    }
}
