package app.conversation2;

import java.time.format.DateTimeFormatter;

import zendesk.core.ui.android.internal.local.LocaleProvider;

/**
 * Holds a date-time formatter using 24-hour or 12-hour time in the provider's locale.
 */
public final class DateFormatHolder {

    public final LocaleProvider localeProvider;
    public final boolean use24Hour;
    public final DateTimeFormatter formatter;

    public DateFormatHolder(LocaleProvider provider, boolean use24Hour) {
        this.localeProvider = provider;
        this.use24Hour = use24Hour;
        // At 14:05 the first pattern prints "March 3, 14:05" and the second "March 3, 2:05 PM",
        // with the month spelled out.
        String pattern = use24Hour ? "MMMM d, H:mm" : "MMMM d, h:mm a";
        this.formatter = DateTimeFormatter.ofPattern(pattern, provider.a());
    }
}
