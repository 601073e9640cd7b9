/*
 * Wraps Android platform services for sharing, clipboard, contact picking, installer lookup, email
 * and SMS choosers, and turning components on or off. Sharing builds an ACTION_SEND intent in
 * getBaseShareIntent and can pin it to one package. shareTo and shareToWithResult first check
 * canShareTo, which needs the package to be enabled and the intent to resolve, and they report
 * failures to the CrashTracker instead of throwing. ConfigProvider decides the register-app and
 * internal-build behaviour.
 */
package com.fenvevo.base.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import support.LogUtils;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.R;
import com.fenvevo.base.common.config.ConfigProvider;

import java.util.List;

import javax.inject.Inject;

public class OSUtils {

    /**
     * Package names that callers can pass as share targets to canShareTo and shareTo.
     */
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private final Context mContext;
    private final CrashTracker mCrashTracker;
    private final ConfigProvider mConfigProvider;

    @Inject
    public OSUtils(Context context, CrashTracker crashTracker, ConfigProvider configProvider) {
        mContext = context;
        mCrashTracker = crashTracker;
        mConfigProvider = configProvider;
    }

    /**
     * Starts as text/plain. When an image URI is given, the type becomes image/png, read
     * permission is granted, and the URI is placed in EXTRA_STREAM and in the clip data so the
     * grant reaches the receiving app. FLAG_ACTIVITY_NEW_TASK lets the intent start from a
     * non-activity context.
     */
    private Intent getBaseShareIntent(final String shareContent, final Uri imageUri) {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        if (imageUri != null) {
            shareIntent.setType("image/png");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setClipData(ClipData.newRawUri("", imageUri));
        }
        return shareIntent;
    }

    /**
     * Text-only variant; canShareTo uses it with empty text just to test whether the intent
     * resolves.
     */
    private Intent getShareIntent(final String pkg, final String text) {
        final Intent shareIntent = getBaseShareIntent(text, null);
        shareIntent.setPackage(pkg);
        return shareIntent;
    }

    /**
     * Reports the failure to the crash tracker without throwing, so the share call simply does
     * nothing.
     */
    private void logFailedToLaunchPackage(final String pkg) {
        mCrashTracker
                .logException(new IllegalStateException("Failed to start activity with package " + pkg));
    }

    private void logPackageNotInstalled(final String pkgName) {
        mCrashTracker
                .logException(new IllegalStateException("Failed to share content. Package not installed: " + pkgName));

    }

    public boolean canShareTo(final String packageName) {
        // The check short-circuits: a missing or disabled package returns false before any
        // activity resolution is tried.
        return isPackageEnabled(packageName) && getShareIntent(packageName, "").resolveActivity(mContext.getPackageManager()) != null;
    }

    public boolean copyToClipboard(final String text) {
        // The clip label is left empty. Any Throwable from setPrimaryClip is logged and gives
        // false.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        try {
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Throwable e) {
            LogUtils.logError("There was an error copying to clipboard: " + e.toString());
        }
        return false;
    }

    public Intent getActionShareIntent(final String shareContent) {
        return getBaseShareIntent(shareContent, null);
    }

    public Intent getActionShareIntent(final String shareContent, final Uri imageUri) {
        return getBaseShareIntent(shareContent, imageUri);
    }

    public boolean isContactPickerAvailable() {
        // The register app returns false without querying the package manager.
        if (mConfigProvider.isRegisterApp()) {
            LogUtils.logDebug("The Register OS does not have a contacts application.");
            return false;
        }
        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        // resolveActivity returns null when no installed app handles picking an email contact.
        final boolean hasInstalledContactApp = mContext.getPackageManager().resolveActivity(intent, 0) != null;
        // Two manufacturer names are excluded even when a contacts app is installed; the match is
        // exact and case-sensitive.
        final boolean isBuggyManufacturer = Build.MANUFACTURER.equals("Sony") || Build.MANUFACTURER.equals("HTC");
        return hasInstalledContactApp && !isBuggyManufacturer;
    }

    public boolean isIntentTypeSupported(final Intent intent) {
        PackageManager packageManager = mContext.getPackageManager();
        //noinspection InlinedApi
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // MATCH_DEFAULT_ONLY limits the results to activities in CATEGORY_DEFAULT, those an
        // implicit startActivity could launch; the method returns true if at least one is found.
        return infos.size() > 0;
    }

    public boolean isPackageEnabled(final String packageName) {
        try {
            // Reads ApplicationInfo.enabled, so an installed but disabled app returns false.
            @SuppressWarnings("PointlessBooleanExpression")
            final boolean enabled = mContext.getPackageManager()
                    .getApplicationInfo(packageName, 0).enabled
                    == true;
            return enabled;
        } catch (final PackageManager.NameNotFoundException e) {
            // An unknown package is only logged and falls through to the final false.
            LogUtils.logError("package name not found: " + packageName);
        } catch (final RuntimeException e) {
            // All RuntimeExceptions should be ignored in the release build
            LogUtils.logErrorFormatted("PackageManager failed to get the package info", e);
            // Internal builds rethrow the RuntimeException so it surfaces; other builds swallow it
            // and return false.
            if (mConfigProvider.isInternalBuild()) {
                throw e;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean isStoreVersion() {
        boolean isStoreVersion = false;
        try {
            final PackageManager pm = mContext.getPackageManager();
            // getInstallerPackageName returns null for side-loaded installs, and TextUtils.isEmpty
            // treats null as empty, so those count as not from a store. Any Throwable also leaves
            // the result false.
            final String installName = pm.getInstallerPackageName(mContext.getPackageName());
            if (!TextUtils.isEmpty(installName)) {
                isStoreVersion = true;
            }
        } catch (Throwable e) {
            LogUtils.logErrorFormatted("Exception getting installer package name: ", e);
        }
        return isStoreVersion;
    }

    public void openEmailClientForUri(@NonNull Activity activity, @NonNull Uri uri) {
        try {
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
            // Wraps the intent in a chooser. Any failure, such as no app handling SENDTO for this
            // URI, is logged and shown to the user as a short toast instead of crashing.
            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.sumup_intent_send_email_title)));
        } catch (Exception e) {
            LogUtils.logError("There was an error while trying to open email app for uri: " + uri + ". Details: " + e.toString());
            Toast.makeText(activity, R.string.sumup_error_cannot_send_email, Toast.LENGTH_SHORT).show();
        }
    }

    public void openSmsClientForUri(@NonNull Activity activity, @NonNull Uri uri) {
        try {
            final Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
            // Same flow as openEmailClientForUri, but with the SMS chooser title and error
            // message.
            activity.startActivity(Intent.createChooser(smsIntent, activity.getString(R.string.sumup_intent_send_sms_title)));
        } catch (Exception e) {
            LogUtils.logError("There was an error while trying to open SMS app for uri: " + uri + ". Details: " + e.toString());
            Toast.makeText(activity, R.string.sumup_sms_error_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds each component from the given context, not from mContext, and sets it to state, such
     * as PackageManager.COMPONENT_ENABLED_STATE_DISABLED. DONT_KILL_APP keeps the app's process
     * running after the change.
     */
    public void setComponentsState(final Context context, final int state, final Class<?>... classes) {
        final PackageManager pm = context.getPackageManager();
        for (final Class<?> clazz : classes) {
            pm
                    .setComponentEnabledSetting(
                            new ComponentName(context, clazz),
                            state,
                            PackageManager.DONT_KILL_APP
                    );
        }
    }

    public void shareTo(final Activity activity, final String pkg, final String text, final Uri imageUri) {
        // A missing or disabled package is reported to the crash tracker and nothing is launched.
        if (!canShareTo(pkg)) {
            logPackageNotInstalled(pkg);
            return;
        }
        try {
            // The intent is pinned to pkg; an exception from startActivity is reported instead of
            // being thrown.
            final Intent shareIntent = getShareIntent(pkg, text, imageUri);
            activity.startActivity(shareIntent);
        } catch (final Exception e) {
            logFailedToLaunchPackage(pkg);
        }
    }

    public void shareToWithResult(
            final Activity activity,
            final int requestCode,
            final String pkg,
            final String text) {
        // Text-only share; the null image keeps the intent as text/plain.
        shareToWithResult(activity, requestCode, pkg, text, null);
    }

    public void shareToWithResult(
            final Activity activity,
            final int requestCode,
            final String pkg,
            final String text,
            final Uri imageUri
    ) {
        if (!canShareTo(pkg)) {
            logPackageNotInstalled(pkg);
            return;
        }
        try {
            final Intent shareIntent = getShareIntent(pkg, text, imageUri);
            // The result comes back to the activity's onActivityResult with requestCode.
            activity.startActivityForResult(shareIntent, requestCode);
        } catch (final Exception e) {
            logFailedToLaunchPackage(pkg);
        }
    }

    @NonNull
    private Intent getShareIntent(final String pkg, final String text, final Uri imageUri) {
        final Intent shareIntent = getBaseShareIntent(text, imageUri);
        shareIntent.setPackage(pkg);
        return shareIntent;
    }
}
