/*
 * Starts the PAX store SDK connection. It reads an app key and secret from string resources or
 * system properties. It stops early when any of three runtime permissions is missing, or when the
 * state returned by h_2.a() shows setup under way or done. Otherwise it takes one semaphore
 * permit, fills a parameter object and binds the store client's service with an explicit intent.
 * If the bind fails, it logs, releases the permit and unbinds.
 */
package app.payment2

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.RemoteException
import androidx.core.content.ContextCompat
import com.pax.market.android.app.sdk.a_2
import com.pax.market.android.app.sdk.c
import com.pax.market.android.app.sdk.h_2
import com.teamsystem.cassaessential.R

/**
 * Returns the permissions from this list that are not granted; an empty list means all are held,
 * and initialize stops on any non-empty result.
 */
fun getMissingPermissions(application: Application): List<String?> {
    val permissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
    return permissions.asList().filterNot { permission ->
        ContextCompat.checkSelfPermission(application, permission) ==
                PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Null when either the key or the secret is empty, so callers only get non-empty values. An empty
 * resource is read from the setting cassanova.pax.app.key / cassanova.pax.app.secret.
 */
fun Context.readCredentials(): Pair<String, String>? = run {
    val appKey = getString(R.string.pax_store_app_key).ifEmpty { System.getProperty("cassanova.pax.app.key").orEmpty() }
    if (appKey.isEmpty()) {
        return null
    }
    val appSecret = getString(R.string.pax_store_app_secret).ifEmpty { System.getProperty("cassanova.pax.app.secret").orEmpty() }
    if (appSecret.isEmpty()) {
        return null
    }
    Pair(appKey, appSecret)
}

/**
 * Returns the credentials only while at least one of the five fields of h_2.a() is still null. It
 * returns null once all five are set, or when no credentials exist.
 */
fun Application.getUninitializedCredentials(): Pair<String, String>? = run {
    val credentials = readCredentials()
    when {
        credentials == null -> null
        h_2.a().let { processor ->
            processor.a != null &&
                    processor.b != null &&
                    processor.d != null &&
                    processor.e != null &&
                    processor.c_3 != null
        } -> null
        else -> credentials
    }
}

fun Application.initialize() {
    // A null here covers both missing credentials and fully set state, so the rest runs only while
    // setup is incomplete.
    val credentials = getUninitializedCredentials() ?: return
    // Permissions are checked before any state is changed, so a later call made after they are
    // granted can still proceed.
    if (getMissingPermissions(this).isNotEmpty()) {
        return
    }
    val processor = h_2.a()
    val appKey = credentials.first
    val appSecret = credentials.second
    // Logs "Init fail" under the PAX_STORE tag. It is handed to a_2 and also called directly when
    // the bind fails.
    val failureLogger =
        object {
            fun a() {
                timber.log.Timber
                    .tag("PAX_STORE")
                    .d("Init fail")
            }
        }
    val semaphore = processor.f
    val logger = h_2.h
    // Any single non-null field, or a semaphore with exactly one free permit, is treated as setup
    // in progress or done and ends the call.
    if (processor.a != null ||
        processor.b != null ||
        processor.d != null ||
        processor.e != null ||
        processor.c_3 != null ||
        semaphore.availablePermits() == 1
    ) {
        logger.b("Initialization is on process or has been done")
        return
    }
    if (appKey.isEmpty()) {
        throw NullPointerException("AppKey needed")
    }
    if (appSecret.isEmpty()) {
        throw NullPointerException("AppSecret needed")
    }
    processor.g = this
    try {
        logger.b("init acquire 1")
        // An interrupted wait is only logged, and the code goes on to bind either way.
        semaphore.acquire(1)
    } catch (e: InterruptedException) {
        logger.a("e:$e")
    }
    val service = c.a(this)
    // params receives the h_2.a() value, this application, the key and the secret before going to
    // a_2 with service and failureLogger.
    val params = ac.j()
    params.d = processor
    params.a = this
    params.b = appKey
    params.c = appSecret
    val connection = a_2(service, params, failureLogger)
    // Setting the package makes this an explicit intent, which bindService requires for services
    // on current Android.
    val intent = Intent("com.pax.market.android.app.aidl.API_URL_SERVICE")
    intent.setPackage("com.pax.market.android.app")
    val context = service.a
    // When the store client cannot be bound, report the failure and release the init lock
    if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
        RemoteException("Bind service failed, STORE client may not installed")
        failureLogger.a()
        processor.f.release(1)
        h_2.h.a("initFailed >> release acquire 1")
        // Unbinding after a failed bind drops the connection registration the attempt may have
        // left.
        context.unbindService(connection)
    }
}
