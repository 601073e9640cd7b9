/*
 * Robolectric tests that drive a real BillMachine. Each test sets the static managers and the
 * currency rounding by hand, seeds a bill through getBillState, dispatches an event and blocks on
 * its first result, then reads getCurrentBill. One test refunds and then removes the last line;
 * the other checks which organization percentage is applied after a removal.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import app.model.VariationType;
import app.payment2.BillHolder;
import app.util5.CurrencyRounding;

import com.torvifen.cassanova.app.db.settings.entity.impl.CurrencyRoundingSettingValueImpl;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl;
import com.torvifen.cassanova.bl.service.entity.impl.CurrencyImpl;
import com.torvifen.cassanova.lite.common.BillMachine;
import com.torvifen.cassanova.lite.common.EventRefundLastItem;
import com.torvifen.cassanova.lite.common.EventRemoveLastItem;
import com.torvifen.cassanova.manager.ActivationManager;
import com.torvifen.cassanova.manager.CurrencyManager;
import com.torvifen.cassanova.manager.CurrentOperatorManager;
import com.torvifen.cassanova.storage.StorageHandle;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The bill rules BillMachine.dispatch runs through BillTaskCallable: the refund of the last line
 * (androidx.lifecycle.OneArgDispatcher kind 11) and the removal of the last line (androidx.navigation.internal.k
 * kind 19). It runs under the manifest's App, whose UtilsInitializer sets BillingUtils' formats.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BillTaskCallableTest {

    /** The managers set here are static: later tests start the app, which keeps any already set. */
    @After
    public void clearManagers() {
        // Cleared after each test, so no test starts with values a previous one set.
        ActivationManager.instance = null;
        CurrencyManager.instance = null;
        CurrencyRounding.defaultSetting = null;
    }

    @Test
    public void lastLineIsRefundedThenRemoved() throws Exception {
        // Robolectric has no ANDROID_ID; App's CrashReporter needs one, as on a device.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // With LazyApplication on, the app is only created here, after ANDROID_ID is already in
        // place.
        Application app = ApplicationProvider.getApplicationContext();
        ActivationManager activationManager = new ActivationManager();
        // The same manager is given to BillMachine and also set as the static instance.
        ActivationManager.instance = activationManager;
        CurrencyManager currencyManager = new CurrencyManager();
        CurrencyImpl euro = new CurrencyImpl();
        euro.setCode("EUR");
        // Two decimals for EUR; the amounts below use the same scale.
        euro.setNumberOfDecimals(2);
        currencyManager.currency = euro;
        CurrencyRounding.defaultSetting = new CurrencyRoundingSettingValueImpl().setEnabled(false);
        // No operator is logged in: the operator file is read from the app's files and is missing.
        CurrentOperatorManager operators = new CurrentOperatorManager();
        // mContext is not public, so reflection sets it to the app.
        Field context = CurrentOperatorManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(operators, app);

        BillMachine machine = new BillMachine(activationManager, new StorageHandle(app), currencyManager, app, operators);
        // The bill comes from the machine, and its lines are added straight to its item list.
        BillImpl bill = machine.createEmptyBill();
        // The 4.00 line is both added last and numbered highest, so it is the last line.
        bill.getItems().add(line(0, "2.50"));
        bill.getItems().add(line(1, "4.00"));
        // Pushing the holder makes this bill the machine's current state, which dispatch then
        // works from.
        machine.getBillState().onNext(new BillHolder(app, currencyManager, bill));

        // blockingFirst waits for the event's first result, so the bill is updated before it is
        // read.
        machine.dispatch(new EventRefundLastItem()).blockingFirst();
        List<BillItem> items = machine.getCurrentBill().getItems();
        assertEquals(Boolean.TRUE, items.get(1).getRefund());
        // assertNotEquals with TRUE lets the first line's flag be false or null, as long as it is
        // not set.
        assertNotEquals(Boolean.TRUE, items.get(0).getRefund());

        machine.dispatch(new EventRemoveLastItem()).blockingFirst();
        items = machine.getCurrentBill().getItems();
        // One line remains, and compareTo shows it is the 2.50 line whatever the scale of its
        // price.
        assertEquals(1, items.size());
        assertEquals(0, new BigDecimal("2.50").compareTo(items.get(0).getPrice()));
    }

    @Test
    public void theLargerOrganizationDiscountIsAppliedWithItsDecimals() throws Exception {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Application app = ApplicationProvider.getApplicationContext();
        ActivationManager.instance = new ActivationManager();
        CurrencyManager.instance = new CurrencyManager();
        CurrencyImpl euro = new CurrencyImpl();
        euro.setCode("EUR");
        euro.setNumberOfDecimals(2);
        CurrencyManager.instance.currency = euro;
        CurrencyRounding.defaultSetting = new CurrencyRoundingSettingValueImpl().setEnabled(false);
        CurrentOperatorManager operators = new CurrentOperatorManager();
        Field context = CurrentOperatorManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(operators, app);
        BillMachine machine = new BillMachine(ActivationManager.instance, new StorageHandle(app), CurrencyManager.instance, app, operators);

        // the customer's organization gives 7.5%, the bill's organization 5%
        OrganizationImpl customersOrganization = new OrganizationImpl();
        // Each organization's percentage is given as variation1.
        customersOrganization.setVariation1(new BigDecimal("7.5"));
        CustomerImpl customer = new CustomerImpl();
        customer.setOrganization(customersOrganization);
        OrganizationImpl billsOrganization = new OrganizationImpl();
        billsOrganization.setVariation1(new BigDecimal("5"));
        BillImpl bill = machine.createEmptyBill();
        bill.setCustomer(customer);
        bill.setOrganization(billsOrganization);
        bill.getItems().add(line(0, "10.00"));
        bill.getItems().add(line(1, "4.00"));
        machine.getBillState().onNext(new BillHolder(app, CurrencyManager.instance, bill));

        // After the 4.00 line is removed, index 1 holds a line of type ORGANIZATION.
        machine.dispatch(new EventRemoveLastItem()).blockingFirst();
        BillItem discount = machine.getCurrentBill().getItems().get(1);
        assertEquals(VariationType.ORGANIZATION, discount.getVariationType());
        // Its percentage is 7.5, the rate of the customer's organization rather than the bill's 5;
        // compareTo ignores scale.
        assertEquals(0, new BigDecimal("7.5").compareTo(discount.getPercentageVariation()));
    }

    /**
     * The id is built from the row number; the quantity is one and no department is set.
     */
    private static BillItem line(int row, String price) {
        return new BillItemImpl().setId("line-" + row).setRowNumber(row).setSubtotal(false).setRefund(false)
                .setQuantity(BigDecimal.ONE).setPrice(new BigDecimal(price));
    }
}
