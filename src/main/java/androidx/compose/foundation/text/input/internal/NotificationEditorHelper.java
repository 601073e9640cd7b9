/*
 * Static forwarders that create a decorated custom view notification style, set an editor's hint
 * locales, and fail a future.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.Notification;
import android.os.LocaleList;
import android.view.inputmethod.EditorInfo;

import java.util.concurrent.CompletableFuture;

public final class NotificationEditorHelper {

    public static Notification.DecoratedCustomViewStyle createDecoratedCustomViewStyle() {
        return new Notification.DecoratedCustomViewStyle();
    }

    public static void setHintLocales(EditorInfo editorInfo, LocaleList localeList) {
        // The list reference is stored directly; MixedCompatHelper.clearHintLocales sets the same
        // field to null.
        editorInfo.hintLocales = localeList;
    }

    public static void completeFutureExceptionally(
            CompletableFuture coverChargeService, Throwable th) {
        // The call has no effect if the future is already done.
        coverChargeService.completeExceptionally(th);
    }
}
