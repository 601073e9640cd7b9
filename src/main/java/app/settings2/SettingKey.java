/*
 * Type-safe setting keys: the abstract base stores the raw key string, and each nested final
 * subclass wraps one fixed key in a shared INSTANCE. Callers read the string through
 * getSettingKey. Each subclass gives value-style equality in which any two objects of that
 * subclass are equal whatever string they hold, a constant hash that stays consistent with that,
 * and a toString that returns the literal key rather than the stored field. Because the
 * constructors are public, new instances with other strings can still be created, and they compare
 * equal to INSTANCE.
 */
package app.settings2;

/**
 * A type safe settingKey
 */
@SuppressWarnings("all")
public abstract class SettingKey {
    /**
     * Set once in the constructor and never reassigned; a null key is stored without a check.
     */
    public final String settingKey;

    /**
     * Subclass constructors pass their key straight through; nothing is validated or normalised.
     */
    public SettingKey(final String settingKey) {
        this.settingKey = settingKey;
    }

    /**
     * Returns the constructor's string, which can differ from toString if a subclass was built
     * with another key.
     */
    public final String getSettingKey() {
        return this.settingKey;
    }

    public static final class ReconciliationEnabled extends SettingKey {
        /**
         * Built at class initialisation with the same string that toString returns, so both views
         * of this object agree.
         */
        public static final ReconciliationEnabled INSTANCE = new ReconciliationEnabled("RECONCILIATION_ENABLED");

        public ReconciliationEnabled(final String settingKey) {
            super(settingKey);
        }

        /**
         * Any ReconciliationEnabled equals any other, because the stored settingKey is never
         * compared; null and other key types are rejected by the instanceof test.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ReconciliationEnabled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant, distinct from every other key's, so all equal instances hash alike
            // as equals requires.
            return 996570285;
        }

        @Override
        public final String toString() {
            // Returns the literal rather than the settingKey field, so a separately constructed
            // instance still prints this text.
            return "RECONCILIATION_ENABLED";
        }
    }

    /**
     * Same shape as the key above: shared INSTANCE, equality by type only, a constant hash and a
     * literal toString.
     */
    public static final class TsPay extends SettingKey {
        public static final TsPay INSTANCE = new TsPay("TSPAY");

        public TsPay(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // An instance of another key class fails here even if it carries the string TSPAY,
            // because each subclass is final and tests only its own type.
            if (!(other instanceof TsPay)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1745402431;
        }

        @Override
        public final String toString() {
            return "TSPAY";
        }
    }

    public static final class CurrencyRounding extends SettingKey {
        public static final CurrencyRounding INSTANCE = new CurrencyRounding("CURRENCY_ROUNDING");

        public CurrencyRounding(final String settingKey) {
            super(settingKey);
        }

        /**
         * Only the type is checked, so a CurrencyRounding built with any other string still equals
         * INSTANCE.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CurrencyRounding)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1771885594;
        }

        @Override
        public final String toString() {
            return "CURRENCY_ROUNDING";
        }
    }

    public static final class Wallet extends SettingKey {
        /**
         * INSTANCE and toString both use WALLET, so the stored key and the printed text match.
         */
        public static final Wallet INSTANCE = new Wallet("WALLET");

        public Wallet(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Wallet)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1796254433;
        }

        @Override
        public final String toString() {
            return "WALLET";
        }
    }

    public static final class PostePay extends SettingKey {
        /**
         * The stored key has an underscore, POSTE_PAY, that the class name does not.
         */
        public static final PostePay INSTANCE = new PostePay("POSTE_PAY");

        public PostePay(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PostePay)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Returning one constant is consistent with equals, since every PostePay equals every
            // other.
            return 1762091270;
        }

        @Override
        public final String toString() {
            return "POSTE_PAY";
        }
    }

    public static final class DebitCards extends SettingKey {
        /**
         * Key string DEBIT_CARDS; behaviour matches the other nested keys.
         */
        public static final DebitCards INSTANCE = new DebitCards("DEBIT_CARDS");

        public DebitCards(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DebitCards)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -2002103256;
        }

        @Override
        public final String toString() {
            return "DEBIT_CARDS";
        }
    }

    public static final class CashFlow extends SettingKey {
        /**
         * CASH_FLOW is both the stored key and the toString result for this singleton.
         */
        public static final CashFlow INSTANCE = new CashFlow("CASH_FLOW");

        public CashFlow(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CashFlow)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 539368146;
        }

        @Override
        public final String toString() {
            return "CASH_FLOW";
        }
    }

    /**
     * The annotation only silences an access-level lint warning and changes nothing at run time.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class PaymentsVisibility extends SettingKey {
        public static final PaymentsVisibility INSTANCE = new PaymentsVisibility("PAYMENTS_VISIBILITY");

        public PaymentsVisibility(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Instances of the other key classes always fail this test, even those with the same
            // string.
            if (!(other instanceof PaymentsVisibility)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 2100161916;
        }

        @Override
        public final String toString() {
            return "PAYMENTS_VISIBILITY";
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class PaymentsOrder extends SettingKey {
        /**
         * PAYMENTS_ORDER shares the PAYMENTS_ prefix with PaymentsVisibility, but the two types
         * never compare equal.
         */
        public static final PaymentsOrder INSTANCE = new PaymentsOrder("PAYMENTS_ORDER");

        public PaymentsOrder(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PaymentsOrder)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1380914820;
        }

        @Override
        public final String toString() {
            return "PAYMENTS_ORDER";
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class ExternalOrdersSettings extends SettingKey {
        /**
         * Key string EXTERNAL_ORDERS_SETTINGS; the instance is shared, but new ones with other
         * strings can still be made.
         */
        public static final ExternalOrdersSettings INSTANCE = new ExternalOrdersSettings("EXTERNAL_ORDERS_SETTINGS");

        public ExternalOrdersSettings(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExternalOrdersSettings)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -286022479;
        }

        @Override
        public final String toString() {
            return "EXTERNAL_ORDERS_SETTINGS";
        }
    }

    /**
     * ORDERS_SETTINGS is a suffix of EXTERNAL_ORDERS_SETTINGS, yet the two keys are never equal,
     * because each equals tests its own class.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class OrdersSettings extends SettingKey {
        public static final OrdersSettings INSTANCE = new OrdersSettings("ORDERS_SETTINGS");

        public OrdersSettings(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OrdersSettings)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 745003605;
        }

        @Override
        public final String toString() {
            return "ORDERS_SETTINGS";
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class ItemlistsEnabled extends SettingKey {
        /**
         * ITEMLISTS_ENABLED is stored and printed with the same spelling.
         */
        public static final ItemlistsEnabled INSTANCE = new ItemlistsEnabled("ITEMLISTS_ENABLED");

        public ItemlistsEnabled(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ItemlistsEnabled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1877507012;
        }

        @Override
        public final String toString() {
            return "ITEMLISTS_ENABLED";
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class EinvoiceToSdiSendingEnabled extends SettingKey {
        /**
         * The INSTANCE declaration spans two lines only because of its length; its string equals
         * the toString literal.
         */
        public static final EinvoiceToSdiSendingEnabled INSTANCE =
                new EinvoiceToSdiSendingEnabled("EINVOICE_TO_SDI_SENDING_ENABLED");

        public EinvoiceToSdiSendingEnabled(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EinvoiceToSdiSendingEnabled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1090009664;
        }

        @Override
        public final String toString() {
            return "EINVOICE_TO_SDI_SENDING_ENABLED";
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class AdditionalCurrenciesEnabled extends SettingKey {
        /**
         * Built with ADDITIONAL_CURRENCIES_ENABLED, which is also the toString result.
         */
        public static final AdditionalCurrenciesEnabled INSTANCE =
                new AdditionalCurrenciesEnabled("ADDITIONAL_CURRENCIES_ENABLED");

        public AdditionalCurrenciesEnabled(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AdditionalCurrenciesEnabled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1090441599;
        }

        @Override
        public final String toString() {
            return "ADDITIONAL_CURRENCIES_ENABLED";
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class CustomerDisplay2 extends SettingKey {
        /**
         * The class name ends in 2 but the key string is CUSTOMER_DISPLAY, and toString returns
         * that same string.
         */
        public static final CustomerDisplay2 INSTANCE = new CustomerDisplay2("CUSTOMER_DISPLAY");

        public CustomerDisplay2(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CustomerDisplay2)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1158929961;
        }

        @Override
        public final String toString() {
            return "CUSTOMER_DISPLAY";
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Risto extends SettingKey {
        /**
         * RISTO is the stored key; equality and hashing ignore it and depend only on the type.
         */
        public static final Risto INSTANCE = new Risto("RISTO");

        public Risto(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Risto)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1747543921;
        }

        @Override
        public final String toString() {
            return "RISTO";
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Language extends SettingKey {
        /**
         * Key string LANGUAGE, held in the last of the nested singletons.
         */
        public static final Language INSTANCE = new Language("LANGUAGE");

        public Language(final String settingKey) {
            super(settingKey);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Language)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Like every other key's constant, this stays fixed for all instances, whatever string
            // they hold.
            return 1980681280;
        }

        @Override
        public final String toString() {
            // Prints the literal even for an instance constructed with a different string.
            return "LANGUAGE";
        }
    }

}
