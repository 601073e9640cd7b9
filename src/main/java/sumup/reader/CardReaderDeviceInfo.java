/*
 * Mutable holder for details of a card reader, with public fields that callers set directly and a
 * toString that prints all of them.
 */
package sumup.reader;

import app.reader.ReaderBase;

public final class CardReaderDeviceInfo
    {
    public ReaderBase.DeviceId mDeviceId;

    /**
     * Primitive, so it defaults to 0, while the Integer firmware fields default to null.
     */
    public int mBatteryLevel;

    public String mSerialNumber;

    public String mFirmwareVersionString;

    public Integer mFirmwareVersionInt;

    public Integer mBaseFirmwareVersion;

    public String mDeviceName;

    public ConfigType mConnectionMode;

    public static final int FIRMWARE_VERSION_UNKNOWN = -1;

    @Override
    public String toString()
        {
        // String fields are wrapped in single quotes, so a null name prints as 'null'.
        return "CardReaderDeviceInfo{" +
                "mDeviceId=" + mDeviceId +
                ", mBatteryLevel=" + mBatteryLevel +
                ", mSerialNumber='" + mSerialNumber + '\'' +
                ", mFirmwareVersionString='" + mFirmwareVersionString + '\'' +
                ", mFirmwareVersionInt=" + mFirmwareVersionInt +
                ", mBaseFirmwareVersion=" + mBaseFirmwareVersion +
                ", mDeviceName='" + mDeviceName + '\'' +
                ", mConnectionMode=" + mConnectionMode +
                '}';
        }
    }
