/*
 * Connects to readers through the eight service UUIDs returned by getServiceUuids and maps the
 * discovered service's four fixed characteristics onto the transport's shared fields. After
 * discovery, all four characteristics must be present. If they are, notifications are enabled on
 * the third one; otherwise the connection is failed. Outgoing commands are the plain bytes of the
 * shared command text, and setupGatt installs a ByteFrameBuffer bound to this profile.
 */
package app.visitor;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import app.cardreader.CardReaderManager;
import app.reader2.ByteFrameBuffer;
import app.reader2.ReaderController;
import sumup.reader.ReaderParameters;
import support.LogUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@TargetApi(18)
public final class AirPinProfile extends BluetoothTransport {
	public static final UUID BP_55_PIN_SERVICE_UUID = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255125");
	public static final UUID AIR_LITE_SERVICE_UUID = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255126");
	public static final UUID AIR_LITE_V2_SERVICE_UUID = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255128");
	public static final UUID AIR_PIN_SERVICE_UUID = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255127");
	public static final UUID AIR_V3_SERVICE_UUID = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255129");
	public static final UUID AIR_V4_SERVICE_UUID = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255130");
	public static final UUID SOLO_SERVICE_UUID = UUID.fromString("134441A1-384E-4100-9C1D-D0CFF27C5A60");
	public static final UUID SOLO_UL_SERVICE_UUID = UUID.fromString("2d9d68c9-52fa-407b-8a8f-ca406ac390b7");

	/**
	 * Fixed-size list of seven service UUIDs; SOLO_UL_SERVICE_UUID is left out here and is only
	 * added by getServiceUuids.
	 */
	public final static List<UUID> AIR_SERVICE_UUIDS = Arrays.asList(
			AIR_LITE_SERVICE_UUID,
			AIR_LITE_V2_SERVICE_UUID,
			AIR_PIN_SERVICE_UUID,
			AIR_V3_SERVICE_UUID,
			AIR_V4_SERVICE_UUID,
			BP_55_PIN_SERVICE_UUID,
			SOLO_SERVICE_UUID
	);
	@Override
	public final List<UUID> getServiceUuids() {
		// A new ArrayList is needed because the Arrays.asList list cannot grow, so add on it would
		// throw; each call returns its own eight-entry list, which callers can change without
		// touching the constant.
		ArrayList<UUID> list = new ArrayList<>(AIR_SERVICE_UUIDS);
		list.add(SOLO_UL_SERVICE_UUID);
		return list;
    }

	public static final UUID FIRST_CHARACTERISTIC_UUID = UUID.fromString("B378DB85-4EC3-4DAA-828E-1B99607BD6A0");
	public static final UUID SECOND_CHARACTERISTIC_UUID = UUID.fromString("1F6B14C9-97FA-4F1E-AAA6-7E152FDD04F4");
	public static final UUID THIRD_CHARACTERISTIC_UUID = UUID.fromString("22FFC547-1BEF-48E2-AA87-B87E23AC0BBD");
	public static final UUID FOURTH_CHARACTERISTIC_UUID = UUID.fromString("F953144B-E33A-4079-B202-E3D7C1F3DBB0");

	@Override
	public final byte[] getCommandBytes() {
		// Converts the command text with the platform default charset and adds no framing or
		// checksum, unlike PinPlusProfile.
		return DescriptorVisitor.COMMAND_TEXT.getBytes();
	}

	@Override
	public final void onServiceDiscovered(BluetoothGattService service) {
		Objects.toString(service.getUuid());
		writeCharacteristic = service.getCharacteristic(FIRST_CHARACTERISTIC_UUID);
		notifyCharacteristic = service.getCharacteristic(SECOND_CHARACTERISTIC_UUID);
		extraCharacteristic = service.getCharacteristic(THIRD_CHARACTERISTIC_UUID);
		pendingCharacteristic = service.getCharacteristic(FOURTH_CHARACTERISTIC_UUID);
		// All four lookups must succeed; if any returns null, the connection is failed and the
		// method returns before notifications are enabled.
		if (writeCharacteristic == null
				|| notifyCharacteristic == null
				|| extraCharacteristic == null
				|| pendingCharacteristic == null) {
			LogUtils.logWarning("One or more characteristics are missing");
			CardReaderManager.getInstance();
			failConnection();
			return;
		}
		enableNotifications(extraCharacteristic);
	}

	@Override
	public final void setupGatt() {
		gattHelper = new ByteFrameBuffer(this);
	}

	public AirPinProfile(Context context, ReaderController listener, ReaderParameters parameters) {
		super(context, listener, parameters);
	}
}
