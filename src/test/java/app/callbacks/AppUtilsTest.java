/*
 * Checks the AppUtils rules for which payment types a payment device accepts, and whether one
 * device of a model has both credit and cash cards. The helpers map and device build devices whose
 * maps pair a payment type with a live flag. The assertions then call deviceAccepts,
 * hasPaymentType and hasCreditAndCashCards on those devices.
 */
package app.callbacks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torvifen.cassanova.bl.payment.device.entity.AlroVio;
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioImpl;
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioMapImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import payment.PaymentType;

/**
 * The payment-device rules that ActionCallable applies before it adds card devices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {

    private static AlroVioMap map(PaymentType type, boolean live) {
        AlroVioMapImpl map = new AlroVioMapImpl();
        map.setPaymentType(type);
        map.setLive(live);
        return map;
    }

    private static AlroVio device(String model, AlroVioMap... maps) {
        AlroVioImpl device = new AlroVioImpl();
        device.setModel(model);
        // A device built with no maps gets a null list rather than an empty one, so the no-map
        // case exercises a null list.
        device.setAlroVioMap(maps.length == 0 ? null : Arrays.asList(maps));
        return device;
    }

    @Test
    public void aDeviceAcceptsOnlyTypesMappedLive() {
        // CASHCARD is mapped but not live, so deviceAccepts must refuse it while still accepting
        // the live CREDITCARD.
        AlroVio device = device("A920", map(PaymentType.CREDITCARD, true), map(PaymentType.CASHCARD, false));

        assertTrue(AppUtils.deviceAccepts(device, PaymentType.CREDITCARD));
        assertFalse(AppUtils.deviceAccepts(device, PaymentType.CASHCARD));
        // Without maps a device accepts nothing.
        assertFalse(AppUtils.deviceAccepts(device("A920"), PaymentType.CREDITCARD));
        // A null live flag matches maps in either state.
        assertTrue(AppUtils.hasPaymentType(device.getAlroVioMap(), PaymentType.CASHCARD, null));
    }

    @Test
    public void creditAndCashCardsNeedOneDeviceOfTheModelWithBoth() {
        // The lowercase model "a920" against the query "A920" exercises the case-insensitive
        // match. The P400 device has both types but must not count, because its model differs.
        AlroVio both = device("a920", map(PaymentType.CREDITCARD, true), map(PaymentType.CASHCARD, true));
        AlroVio creditOnly = device("A920", map(PaymentType.CREDITCARD, true));
        AlroVio other = device("P400", map(PaymentType.CREDITCARD, true), map(PaymentType.CASHCARD, true));

        // The model is matched ignoring case.
        assertTrue(AppUtils.hasCreditAndCashCards("A920", Arrays.asList(both, other)));
        // One device of the model with only credit cards gives false.
        assertFalse(AppUtils.hasCreditAndCashCards("A920", Collections.singletonList(creditOnly)));
        // Two devices of the model are ambiguous.
        List<AlroVio> two = Arrays.asList(both, creditOnly);
        // Both devices match A920, so the result is false even though one of them has both types.
        assertFalse(AppUtils.hasCreditAndCashCards("A920", two));
        // With no device of the asked model the answer is false.
        assertFalse(AppUtils.hasCreditAndCashCards("X", Collections.singletonList(both)));
    }
}
