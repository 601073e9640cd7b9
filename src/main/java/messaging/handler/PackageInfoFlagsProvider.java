/*
 * Wraps a fixed flag value in a PackageManager.PackageInfoFlags object for package-info queries.
 */
package messaging.handler;

import android.content.pm.PackageManager;

public final class PackageInfoFlagsProvider {
	public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
		return PackageManager.PackageInfoFlags.of(4096L);
	}
}
