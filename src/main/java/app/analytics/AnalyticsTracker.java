/*
 * Contract for analytics: setting the user ID, setting a named user property, and logging a named
 * event with optional Bundle parameters.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AnalyticsTracker {
    void setUserID(@Nullable String string);
    void setUserProperty(@NonNull String string, @Nullable String string2);
    void trackEvent(@NonNull String string, @Nullable Bundle params);
}
