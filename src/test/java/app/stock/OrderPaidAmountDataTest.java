/*
 * Tests OrderTotalCalculator.paidAmount on orders built through the entity setters. Only paid
 * quantities count, each priced with its option values; paid covers are added, and the order's
 * percentage variation is taken off the sum. A row flagged as menu that carries its menu entries
 * is expected to be rejected rather than priced.
 */
package app.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.torvifen.cassanova.bl.risto.entity.Order;
import com.torvifen.cassanova.bl.risto.entity.OrderItem;
import com.torvifen.cassanova.bl.risto.entity.OrderItemOptionValue;
import com.torvifen.cassanova.bl.risto.entity.impl.CoverChargeImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderItemImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderItemOptionValueImpl;
import com.torvifen.cassanova.bl.service.entity.Currency;
import com.torvifen.cassanova.bl.service.entity.impl.CurrencyImpl;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The paid amount of a table order, as StorageHandle computes it through OrderTotalCalculator. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OrderPaidAmountDataTest {

    /**
     * The currency has two decimals. Because assertEquals on BigDecimal also compares scale, the
     * result must come back with exactly two decimals, as 26.46 is.
     */
    private static Currency euro() {
        return new CurrencyImpl().setNumberOfDecimals(2);
    }

    /**
     * Each row is live and carries its option values. With no options, Arrays.asList gives an
     * empty list, not null.
     */
    private static OrderItem row(String price, int paid, OrderItemOptionValue... options) {
        return new OrderItemImpl().setPrice(new BigDecimal(price)).setPaidQuantity(paid).setLive(true)
                .setOrderItemOptionValues(Arrays.asList(options));
    }

    /**
     * A fixed option sets only price, while a percentage option sets only percentagePrice; the
     * other stays unset.
     */
    private static OrderItemOptionValue fixed(String price) {
        return new OrderItemOptionValueImpl().setPrice(new BigDecimal(price));
    }

    private static OrderItemOptionValue percent(String percentage) {
        return new OrderItemOptionValueImpl().setPercentagePrice(new BigDecimal(percentage));
    }

    @Test
    public void paidRowsWithOptionsAndCoversLessTheOrderDiscount() {
        // 10.00 + 2.00 option, then 10% of 12.00 = 13.20 a piece, 2 paid = 26.40; the unpaid row
        // does not count; 2 covers at 1.50 = 3.00; 10% order discount on 29.40 = 2.94.
        Order order = new OrderImpl()
                .setOrderItems(Arrays.asList(row("10.00", 2, percent("10"), fixed("2.00")), row("7.00", 0)))
                .setCoverCharge(new CoverChargeImpl().setPrice(new BigDecimal("1.50")))
                .setPaidCovers(2)
                .setPercentageVariation(new BigDecimal("10"));

        assertEquals(new BigDecimal("26.46"), OrderTotalCalculator.paidAmount(order, euro()));
    }

    @Test
    public void aMenuEntryWithoutItsMenuRowIsRejected() {
        // The menu row has one entry at 0.00 with 1 paid. The test expects paidAmount to throw
        // UnsupportedOperationException rather than return a total.
        OrderItem menu = row("15.00", 1).setMenu(true)
                .setMenuEntriesOrderItems(Collections.singletonList(row("0.00", 1)));
        Order order = new OrderImpl().setOrderItems(Collections.singletonList(menu));

        assertThrows(UnsupportedOperationException.class, () -> OrderTotalCalculator.paidAmount(order, euro()));
    }
}
