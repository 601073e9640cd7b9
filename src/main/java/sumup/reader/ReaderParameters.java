/*
 * Immutable set of connection settings for a card reader: connection mode, service UUID, address,
 * Bluetooth name and four reader flags. The nested ReaderParametersBuilder holds the same values
 * in mutable public fields.
 */
package sumup.reader;

import java.util.UUID;

public final class ReaderParameters
    {
    public static final class ReaderParametersBuilder
        {
        public String address;

        public String bluetoothName;

        public boolean isWubleReader;

        public boolean isPinCsr;

        public boolean isPinLite;
        public boolean isSecureMode;

        public ConfigType connectionMode;

        public UUID serviceUuid;
        }

    public final String bluetoothName;

    public final boolean isWubleReader;

    public final boolean isPinCsr;

    public final boolean isPinLite;

    public final boolean isSecureMode;

    public final String address;

    public final ConfigType connectionMode;

    public final UUID serviceUuid;

    /**
     * name is stored as bluetoothName. The four booleans must be passed in the order
     * isWubleReader, isPinCsr, isPinLite, isSecureMode, because the compiler cannot tell them
     * apart.
     */
    public ReaderParameters(final ConfigType connectionMode,
                     final UUID serviceUuid,
                     final String address,
                     final String name,
                     final boolean isWubleReader,
                     final boolean isPinCsr,
                     final boolean isPinLite,
                     final boolean isSecureMode)
        {
        this.connectionMode = connectionMode;
        this.bluetoothName = name;
        this.serviceUuid = serviceUuid;
        this.address = address;
        this.isWubleReader = isWubleReader;
        this.isPinCsr = isPinCsr;
        this.isPinLite = isPinLite;
        this.isSecureMode = isSecureMode;
        }

    @Override
    public String toString()
        {
        // Labels use an m prefix and differ from the field names; for example, serviceUuid prints
        // as mServiceUUID.
        return "ReaderParameters{" +
                "mAddress='" + address + '\'' +
                ", mBluetoothName='" + bluetoothName + '\'' +
                ", mIsWubleReader=" + isWubleReader +
                ", mIsPinCSR=" + isPinCsr +
                ", mIsPinLite=" + isPinLite +
                ", mConnectionMode=" + connectionMode +
                ", mServiceUUID=" + serviceUuid +
                '}';
        }
    }
