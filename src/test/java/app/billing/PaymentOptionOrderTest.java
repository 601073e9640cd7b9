/*
 * Checks the orders that the sort comparators put payment options, customer screens and drawer
 * coins in. Each test builds its items with the constructors, sorts them, and compares the
 * resulting order with a fixed expectation. Options are compared through their description text,
 * and coins through their amounts. One test sorts copies of the same list with two comparators and
 * requires both to give the same order.
 */
package app.billing;

import static org.junit.Assert.assertEquals;

import app.customerdisplay.CustomerScreen;
import app.customerdisplay.NFC;
import app.customerdisplay.Qr;
import app.customerdisplay.Signature;
import app.customerdisplay.Slideshow;
import app.inventory.model.DenominationType;

import com.torvifen.cassanova.alrovio.drawer.DenominationEntry;

import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

import org.junit.Test;

import payment.PaymentType;

public class PaymentOptionOrderTest {

    private static PaymentMethod option(PaymentType type, String label, String amount) {
        // A null amount string stays a null amount, because new BigDecimal(null) would throw a
        // NullPointerException; the last three constructor arguments are left empty.
        return new PaymentMethod(type, label, amount == null ? null : new BigDecimal(amount), null, 0, null);
    }

    private static List<String> labels(List<PaymentMethod> options) {
        List<String> out = new ArrayList<>();
        // Reads each option's description, which the assertions expect to be the label passed as
        // the second constructor argument.
        for (PaymentMethod o : options) out.add(o.description);
        return out;
    }

    @Test
    public void paymentMethodsFollowTheirFixedOrderWithCustomOnesAfter() {
        // The custom option carries its CustomPaymentImpl, with an id, as the sixth argument,
        // unlike the options built by option.
        CustomPaymentImpl satispay = new CustomPaymentImpl();
        satispay.setId("satispay");
        // The input is the exact reverse of the expected order, so a sort that left the list
        // unchanged would fail.
        List<PaymentMethod> options = new ArrayList<>(Arrays.asList(
                new PaymentMethod(PaymentType.CUSTOM, "Satispay", null, null, 0, satispay),
                option(PaymentType.OTHER, "Pay desk", null),
                option(PaymentType.TICKET, "Ticket", null),
                option(PaymentType.CREDITCARD, "Card", null),
                option(PaymentType.CASH, "Cash", "12.50")));
        // Sorts a copy, so the untouched list can then be sorted with EntryComparator(0) and
        // compared against this result.
        List<PaymentMethod> bySort = new ArrayList<>(options);
        Collections.sort(bySort, new SortComparator(0));
        assertEquals(Arrays.asList("Cash", "Card", "Ticket", "Pay desk", "Satispay"), labels(bySort));
        Collections.sort(options, new EntryComparator(0));
        assertEquals(labels(bySort), labels(options));
    }

    @Test
    public void paymentsWithAmountsComeFirstLargestFirst() {
        List<PaymentMethod> options = new ArrayList<>(Arrays.asList(
                option(PaymentType.CASH, "five", "5"), option(PaymentType.CREDITCARD, "none", null), option(PaymentType.TICKET, "ten", "10")));
        options.sort(new PaymentAmountComparator<PaymentMethod>());
        assertEquals(Arrays.asList("ten", "five", "none"), labels(options));
    }

    @Test
    public void customerScreensSortByTypeCodeDescending() {
        Qr qr = new Qr("code", Collections.<String, String>emptyMap(), null);
        // The input order is Slideshow, qr, NFC, Signature; the expected order is NFC, Signature,
        // qr, Slideshow.
        List<CustomerScreen> screens = new ArrayList<>(Arrays.asList(Slideshow.INSTANCE, qr, NFC.INSTANCE, Signature.INSTANCE));
        screens.sort(new SortComparator(1));
        assertEquals(Arrays.<CustomerScreen>asList(NFC.INSTANCE, Signature.INSTANCE, qr, Slideshow.INSTANCE), screens);
    }

    @Test
    public void drawerDenominationsSortLargestFirst() {
        Currency euro = Currency.getInstance("EUR");
        // BigDecimal.equals also compares scale, so the sorted entries must keep amounts like
        // "2.00" exactly as given.
        List<DenominationEntry> coins = new ArrayList<>(Arrays.asList(
                new DenominationEntry(new BigDecimal("0.50"), 3, 0, euro, DenominationType.COIN),
                new DenominationEntry(new BigDecimal("2.00"), 1, 0, euro, DenominationType.COIN),
                new DenominationEntry(new BigDecimal("0.05"), 9, 0, euro, DenominationType.COIN)));
        coins.sort(new EntryComparator(1));
        assertEquals(new BigDecimal("2.00"), coins.get(0).getAmount());
        assertEquals(new BigDecimal("0.50"), coins.get(1).getAmount());
        assertEquals(new BigDecimal("0.05"), coins.get(2).getAmount());
    }
}
