package app.payment.provider;

import data.locale.LocalizedStringRepository;

/**
 * A source of custom payments that may localize their descriptions through a string repository
 * (null when it has none).
 */
public interface CustomPaymentProvider {
    LocalizedStringRepository getLocalizedStringRepository();
}
