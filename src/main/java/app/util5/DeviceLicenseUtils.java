/*
 * Supplies device and license helpers: a random UUID, the app version name, and a device id made
 * from ANDROID_ID. findActiveDevice uses that id to pick, from an activation's license, the device
 * whose license is currently in force. getLatestValidityEnd finds the furthest validity end among
 * an active license's activations.
 */
package app.util5;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.torvifen.cassanova.bl.service.entity.Activation;
import com.torvifen.cassanova.bl.service.entity.Device;
import com.torvifen.cassanova.bl.service.entity.DeviceLicense;
import com.torvifen.cassanova.bl.service.entity.License;
import com.torvifen.cassanova.bl.service.entity.LicenseActivation;

import java.util.Date;
import java.util.UUID;

public final class DeviceLicenseUtils {

	public static String newUuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Any failure to read the package info yields "N.A." instead of an exception.
	 */
	public static String getAppVersion(Context context) {
		String result;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			result = info.versionName;
		} catch (Exception e) {
			result = "N.A.";
		}
		return result;
	}

	/**
	 * Returns the device of the first device license that has a device, an activation date
	 * strictly before now, no validity end or one strictly after now, and a device id equal to
	 * getDeviceId2. Missing activation data, or no such license, gives null.
	 */
	public static Device findActiveDevice(final Activation act, final Context ctx) {

		if (act == null
				|| act.getLicenseEntity() == null
				|| act.getLicenseEntity().getDeviceLicenses() == null
				|| act.getLicenseEntity().getDeviceLicenses().isEmpty()) {
			return null;
		}

		final String deviceId = getDeviceId2(ctx);
		final License license = act.getLicenseEntity();
		if (license != null && license.getDeviceLicenses() != null) {
			final Date now = new Date();
			for (final DeviceLicense deviceLicense : license.getDeviceLicenses()) {
				if (deviceLicense.getDevice() != null
						&& now.compareTo(deviceLicense.getActivationDate()) > 0
						&& (deviceLicense.getValidityEndDate() == null
						|| now.compareTo(deviceLicense.getValidityEndDate()) < 0)
						&& deviceLicense.getDevice().getDeviceId().equals(deviceId)) {
					return deviceLicense.getDevice();
				}
			}
		}
		return null;
	}

	/**
	 * Appends -totem or -menu for the corresponding release, staging and debug packages, so those
	 * builds on the same hardware report different ids; any other package keeps the plain
	 * ANDROID_ID.
	 */
	public static String getDeviceId2(final Context ctx) {
		String deviceUUID = Settings.Secure.getString(
				ctx.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		switch (ctx.getPackageName()) {
			case "com.example.register.totem":
			case "com.example.register.totem.stageing":
			case "com.example.register.totem.debug":
				deviceUUID = deviceUUID + "-totem";
				break;
			case "com.example.register.menu.stageing":
			case "com.example.register.menu":
			case "com.example.register.menu.debug":
				deviceUUID = deviceUUID + "-menu";
				break;
			default:
				break;
		}

		return deviceUUID;
	}

	/**
	 * Returns null for a null or inactive license or one without activations. Otherwise it keeps
	 * the latest validity end date, so activations ending on two different days yield the later
	 * day.
	 */
	public static Date getLatestValidityEnd(
			final License lic) {
		Date latestValidityEnd = null;
		if (lic != null
				&& lic.getLicenseActivations() != null
				&& lic.getActive() == true) {
			// we use it only WHEN the license is ACTIVE!!!!

			// now get the latest activations validity
			for (final LicenseActivation licAct : lic.getLicenseActivations()) {
				if (latestValidityEnd == null
						|| licAct.getValidityEndDate().
						compareTo(latestValidityEnd) > 0) {
					latestValidityEnd = licAct.getValidityEndDate();
				}
			}
		}
		return latestValidityEnd;
	}
}
