/*
 * Reports errors to Bugsnag with account and sync details attached, and sends named log events
 * through a Helk reporter. Construction reads the app label and a device id to build that
 * reporter, then listens for activation updates that refresh the Bugsnag metadata. Every error
 * path calls reportAccountInfo before notifying, so each report carries the account and clock
 * values current at that moment. Callers reach the object through getInstance, which only works
 * after instance has been assigned.
 */
package app.bill.totals

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.OnErrorCallback
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.bl.service.entity.Account
import com.torvifen.cassanova.bl.service.entity.Device
import com.torvifen.cassanova.bl.service.entity.enumeration.ModuleName
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.storage.StorageHandle
import com.torvifen.cassanova.sync.bl.ClockManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import useractions.ServiceError
import app.util5.DeviceLicenseUtils
import tracker.ExceptionTracker
import device.sastoken.bundleToJson
import device.sastoken.HelkSync
import device.sastoken.Helk
import device.sastoken.SendEventCoroutine

class CrashReporter (val context: Context): Thread.UncaughtExceptionHandler, ExceptionTracker {

    companion object {

        @JvmField
        var instance: CrashReporter? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CrashReporter {
            // Nothing in this class assigns instance, so getInstance keeps throwing until outside
            // code sets it.
            if ( instance == null ) {
                throw UnsupportedOperationException("need initialization before call getInstance")
            }
            return instance!!
        }

    }

    /**
     * The Helk reporter is shared by all logEvent calls, and each call overwrites its
     * endpointSettings before sending.
     */
    val reporter : Helk

    init {
        var appName: String?
        try {
            val pm = context.packageManager
            // If the package cannot be resolved, the exception is wrapped in a RuntimeException,
            // so construction fails instead of going on without an app name.
            appName = pm.getApplicationLabel(pm.getApplicationInfo(context.packageName, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException(e)
        };
        reporter = Helk(appName!!, context.let { it1 -> DeviceLicenseUtils.getDeviceId2(it1) } )
        // Each activation update broadcast on the local manager rewrites the Bugsnag account
        // metadata, so reports match the current activation.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = reportAccountInfo()
        }, IntentFilter(ActivationManager.ActivationEvents.ON_UPDATE))
    }

    /**
     * The ServiceError is reported as a RuntimeException carrying its name. A null endpoint adds
     * no Endpoint metadata.
     */
    override fun logServiceException(exception: ServiceError, endpoint: Bundle?) {
        reportAccountInfo();
        // The endpoint's extras go with the report as its metadata.
        val callback = OnErrorCallback { event ->
            endpoint?.keySet()?.forEach { key -> event.addMetadata("Endpoint", key, endpoint.get(key)) }
            // Returning true keeps the event, so Bugsnag sends it.
            true
        }
        Bugsnag.getClient().notify(RuntimeException(exception.name), callback);
    }

    override fun logThrowable(e: Throwable) {
        reportAccountInfo();
        Bugsnag.getClient().notify(e, null);
    }

    override fun logEvent(endpoint: String, log: String, extras: Bundle?) {
        try {
            // The server clock is read while holding the BillingUtils class lock, the same lock
            // reportAccountInfo takes for this read.
            val serverClock = synchronized(BillingUtils::class.java) {
                ClockManager.getInstance().getSyncClockInfo().getServerClock()
            }
            val helkSync = HelkSync(
                serverClock,
                ClockManager.getInstance().getSyncClockInfo().clientClock,
                ClockManager.getInstance().getSyncClockInfo().syncedHistoryClock
            )

            reporter.endpointSettings = helkSync
            val params: JsonObject? = if(extras!=null) bundleToJson(extras) else null
            // The send runs in a new IO coroutine, and logEvent returns without waiting. The catch
            // below only covers the setup, not failures inside the coroutine.
            CoroutineScope(Dispatchers.IO).launch { SendEventCoroutine(reporter, endpoint, log, params).run() }

        }
        catch (e : Exception){
            // Any failure while preparing the event is printed and swallowed, so logEvent never
            // throws to its caller.
            e.printStackTrace()
        }
    }

    /**
     * Licence, sales point and user are recorded only for non-demo activations. The demo flag and
     * device ids are recorded for any activation, and the Sync section is always written. Any
     * exception is swallowed, so gathering metadata never blocks the report that follows.
     */
    fun reportAccountInfo() {
        try {
            val activation = StorageHandle.getActivation()
            if (activation != null && !activation.getDemo()) {
                if (activation.licenseId != null) {

                    Bugsnag.addMetadata("AccountInfo", "CN_LicenseId", activation.licenseId.toString());

                }
                if (activation.salesPointId != null) {
                    Bugsnag.addMetadata("AccountInfo", "CN_SalesPointId", activation.salesPointId.toString());

                }
                if (activation.salesPoint != null && activation.salesPoint.getDescription() != null) {
                    Bugsnag.addMetadata("AccountInfo", "CN_SalesPointName", activation.salesPoint.getDescription());
                }
                val account: Account? = activation.account
                val companyInfo: CompanyInfo? = StorageHandle.getInstance().getCompanyInfo()
                // The user is set only when the account has an id and company info exists.
                // Otherwise any earlier user stays in place.
                if (account != null && account.id != null && companyInfo != null) {
                    Bugsnag.setUser(account.id.toString(), companyInfo.email, account.code);
                }
            }
            if (activation != null) {
                if (activation.getDemo() != null) {
                    Bugsnag.addMetadata("AccountInfo", "CN_Demo", activation.getDemo());
                }
                val device: Device? = DeviceLicenseUtils.findActiveDevice(activation, context);

                if (device != null) {
                    if(device.deviceId != null)
                        Bugsnag.addMetadata("AccountInfo", "CN_DeviceId", device.deviceId);
                    if(device.id != null)
                        Bugsnag.addMetadata("AccountInfo", "CN_IdDevice", device.id);
                }
            }
            // CN_Sync is always written. The three clocks are added only when the cloud module is
            // enabled; otherwise values from an earlier call remain.
            val syncActive = BillingUtils.isModuleEnabled(ModuleName.cloud.toString());
            Bugsnag.addMetadata("Sync", "CN_Sync", syncActive);
            if (syncActive) {
                val serverClock = synchronized(BillingUtils::class.java) {
                    ClockManager.getInstance().getSyncClockInfo().getServerClock()
                }
                Bugsnag.addMetadata("Sync", "CN_ServerClock", serverClock);
                Bugsnag.addMetadata("Sync", "CN_ClientClock", ClockManager.getInstance().getSyncClockInfo().clientClock);
                Bugsnag.addMetadata("Sync", "CN_SyncedHistoryClock", ClockManager.getInstance().getSyncClockInfo().syncedHistoryClock);
            }
        } catch (ignored: Exception) {
        }
    }

    override fun uncaughtException(thread: Thread, e: Throwable) {
        reportAccountInfo();
        // The default handler is cleared before notifying, so a later uncaught exception is not
        // routed back to this handler.
        Thread.setDefaultUncaughtExceptionHandler(null);
        Bugsnag.getClient().notify(e, null);
        // After the report is sent, the same throwable is rethrown out of the handler instead of
        // being absorbed.
        throw e
    }

}
