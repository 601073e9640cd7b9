/*
 * Stateless static helpers passing single Android color, notification, service, autofill and
 * accessibility calls and java.nio.file calls, plus an object that is an Apache Commons IO
 * IOFunction, whose apply returns a path's FileStore, and an IOQuadFunction, whose apply sets a
 * file attribute by name. Composition overrides pass this object and their argument to static
 * methods of e0_2, or of t0_2 for andThen_2; overloads differ only in argument type, so the
 * compile-time type decides which one runs.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;
import android.content.Intent;
import android.graphics.ColorSpace;
import android.os.IBinder;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.app.JobIntentService;

import com.pax.market.android.app.sdk.DelayService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.PosixFilePermission;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.e0_2;
import org.apache.commons.io.function.t0_2;

public final class p implements IOFunction, IOQuadFunction {
    public static double a(ColorSpace.Rgb.TransferParameters transferParameters) {
        // f is the constant in the linear part c*x + f, used below the threshold d.
        return transferParameters.f;
    }

    public static int b() {
        // Compare only with other ColorSpace.Named ordinals, since the value follows the enum's
        // declaration order.
        return ColorSpace.Named.DISPLAY_P3.ordinal();
    }

    public static int c(long color) {
        // Converts the packed color to sRGB and packs it as 8-bit ARGB, so wide-gamut or
        // high-precision values are clamped and rounded.
        return android.graphics.Color.toArgb(color);
    }

    public static NotificationChannel d(String str) {
        // Importance 0 (IMPORTANCE_NONE) blocks this channel's notifications. Its id differs from
        // the one in ChannelCopyCompat.newPaxStoreChannel by the ".msg" suffix.
        return new NotificationChannel("com.pax.market.android.app.sdk.msg", str, 0);
    }

    public static IBinder e(JobIntentService.JobServiceEngineImpl jobServiceEngineImpl) {
        return jobServiceEngineImpl.getBinder();
    }

    public static java.nio.file.Path f(java.nio.file.Path path, String str) {
        // The string is parsed as a path in this path's file system; an empty string returns path
        // itself.
        return path.resolve(str);
    }

    public static PosixFilePermission g() {
        return PosixFilePermission.OWNER_EXECUTE;
    }

    public static void h(ViewStructure viewStructure, int i) {
        viewStructure.setAutofillType(i);
    }

    public static void i(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setHintText(charSequence);
    }

    public static void j(DelayService delayService, Intent intent) {
        // The service started this way must call startForeground shortly after starting, or the
        // system raises an error for the app.
        delayService.startForegroundService(intent);
    }

    public static boolean k(java.nio.file.Path path, LinkOption[] linkOptionArr) {
        // False for missing files and directories; links are followed unless NOFOLLOW_LINKS is
        // passed, so a link to a regular file returns true.
        return Files.isRegularFile(path, linkOptionArr);
    }

    @Override
    public IOConsumer andThen(Consumer consumer) {
        return e0_2.a(this, consumer);
    }

    @Override
    public Object apply(Object path) throws IOException {
        // Raises NoSuchFileException when the path does not exist.
        return Files.getFileStore((java.nio.file.Path) path);
    }

    @Override
    public Function asFunction() {
        return e0_2.e(this);
    }

    @Override
    public IOFunction compose(Function function) {
        return e0_2.f(this, function);
    }

    @Override
    public IOConsumer andThen(IOConsumer consumer) {
        return e0_2.b(this, consumer);
    }

    @Override
    public Object apply(Object path, Object attribute, Object value, Object linkOptions) throws IOException {
        // The attribute name has the form view:name, such as dos:hidden; the value's type must
        // match that attribute, an unsupported view raises UnsupportedOperationException, and the
        // path is returned.
        return Files.setAttribute((java.nio.file.Path) path, (String) attribute, value, (LinkOption[]) linkOptions);
    }

    @Override
    public IOFunction compose(IOFunction function) {
        return e0_2.g(this, function);
    }

    @Override
    public IOFunction andThen(Function function) {
        return e0_2.c(this, function);
    }

    @Override
    public IOSupplier compose(Supplier supplier) {
        return e0_2.h(this, supplier);
    }

    @Override
    public IOFunction andThen_3(IOFunction function) {
        return e0_2.d(this, function);
    }

    @Override
    public IOSupplier compose(IOSupplier supplier) {
        return e0_2.i(this, supplier);
    }

    @Override
    public IOQuadFunction andThen_2(IOFunction function) {
        // andThen_2 yields a four-argument function; the other andThen overloads go to e0_2 and
        // yield single-argument forms.
        return t0_2.a(this, function);
    }
}
