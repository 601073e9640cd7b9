/*
 * Tests ActivationManager and CurrencyManager under Robolectric by saving activations built in
 * memory and reading them back, often through a newly built manager so the values must come from
 * storage rather than from memory. setUp sets the secure Android id to the device id that this
 * device's licenses carry and installs an injected manager as the shared instance. tearDown clears
 * both singletons so cached values do not carry into the next test. Broadcast counts are checked
 * only after idling the main looper, because LocalBroadcastManager delivers on it.
 */
package com.torvifen.cassanova.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.fidelity.entity.FidelitySalesPoint;
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelitySalesPointImpl;
import com.torvifen.cassanova.bl.service.entity.Activation;
import com.torvifen.cassanova.bl.service.entity.DeviceLicense;
import com.torvifen.cassanova.bl.service.entity.impl.AccountImpl;
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl;
import com.torvifen.cassanova.bl.service.entity.impl.CurrencyImpl;
import com.torvifen.cassanova.bl.service.entity.impl.DeviceImpl;
import com.torvifen.cassanova.bl.service.entity.impl.DeviceLicenseImpl;
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl;
import com.torvifen.cassanova.bl.service.entity.impl.SalesPointImpl;
import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ActivationManager and CurrencyManager: the activation kept in the app's file, the device it
 * licenses, the fidelity sales point and the currency, as the app's managers read them.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationManagerTest {

    /**
     * Milliseconds in one day, used to place license dates a day or ten days away from now.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // Licenses carrying this same string count as this device's; the device-id test shows that
        // a license with another id is ignored.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        // Stored in the static field so that code reading the shared instance, such as
        // CurrencyManager in the currency test, sees this manager.
        ActivationManager.instance = newManager();
    }

    @After
    public void tearDown() {
        ActivationManager.instance = null;
        CurrencyManager.instance = null;
    }

    /**
     * A new manager has nothing cached, so whatever it returns was read back from what an earlier
     * manager saved.
     */
    private ActivationManager newManager() {
        ActivationManager manager = new ActivationManager();
        ActivationManagerInjector.injectContext(manager, context);
        return manager;
    }

    /**
     * Builds a license for a LITE device whose license id is ten times the device id (device 5
     * gives license 50), so the two ids cannot be confused; from and to become the activation and
     * validity-end dates as given, null included.
     */
    private static DeviceLicense deviceLicense(long id, String deviceId, Date from, Date to) {
        DeviceImpl device = new DeviceImpl();
        device.setId(id).setDeviceId(deviceId).setDeviceType(DeviceType.LITE).setModel("M1");
        DeviceLicenseImpl license = new DeviceLicenseImpl();
        license.setId(id * 10).setIdDevice(id).setDevice(device).setActivationDate(from).setValidityEndDate(to);
        return license;
    }

    /**
     * The activation is on sales point 10, named Shop, for an account in USD with two decimals; it
     * is not a demo, and active license 7 holds the given device licenses.
     */
    private static ActivationImpl activation(List<DeviceLicense> deviceLicenses) {
        LicenseImpl license = new LicenseImpl();
        license.setId(7L).setActive(Boolean.TRUE).setDeviceLicenses(deviceLicenses);
        SalesPointImpl salesPoint = new SalesPointImpl();
        salesPoint.setId(10L).setName("Shop");
        CurrencyImpl currency = new CurrencyImpl();
        currency.setCode("USD").setNumberOfDecimals(2);
        AccountImpl account = new AccountImpl();
        account.setId(1L).setCode("demo").setCurrency(currency);
        ActivationImpl activation = new ActivationImpl();
        activation.setDemo(Boolean.FALSE).setAccount(account).setLicenseEntity(license).setLicenseId(7L)
                .setSalesPoint(salesPoint).setSalesPointId(10L);
        return activation;
    }

    @Test
    public void savedActivationIsReadBackFromItsFileAndAnnounced() {
        // A one-element array lets the anonymous receiver count ON_UPDATE broadcasts.
        final int[] updates = {0};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                updates[0]++;
            }
        }, new IntentFilter(ActivationManager.ActivationEvents.ON_UPDATE));
        // the file keeps dates in whole seconds
        Date from = new Date((System.currentTimeMillis() - DAY) / 1000 * 1000);
        List<DeviceLicense> licenses = new ArrayList<>();
        licenses.add(deviceLicense(5L, "device-42", from, null));

        ActivationManager.instance.saveActivation(activation(licenses));
        // Delivers the queued broadcast so that the count below includes this save.
        shadowOf(Looper.getMainLooper()).idle();

        // Read through a new manager, so each value checked below has gone through storage.
        Activation read = newManager().getActivation();
        assertEquals(1, updates[0]);
        assertEquals(Long.valueOf(10L), read.getSalesPointId());
        assertEquals("Shop", read.getSalesPoint().getName());
        assertEquals("USD", read.getAccount().getCurrency().getCode());
        assertFalse(read.getDemo());
        DeviceLicense readLicense = read.getLicenseEntity().getDeviceLicenses().get(0);
        assertEquals("device-42", readLicense.getDevice().getDeviceId());
        assertEquals(DeviceType.LITE, readLicense.getDevice().getDeviceType());
        // Equal only because the date was cut to whole seconds above.
        assertEquals(from, readLicense.getActivationDate());

        // Saving null sends a second update and leaves nothing for a new manager to read.
        ActivationManager.instance.saveActivation(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, updates[0]);
        assertNull(newManager().getActivation());
    }

    @Test
    public void deviceIdIsThatOfTheActiveLicenseOfThisDevice() {
        Date past = new Date(System.currentTimeMillis() - 10 * DAY);
        List<DeviceLicense> licenses = new ArrayList<>();
        licenses.add(deviceLicense(3L, "other-device", past, null));
        // This device's license ended yesterday, so it is expired.
        licenses.add(deviceLicense(4L, "device-42", past, new Date(System.currentTimeMillis() - DAY)));
        ActivationManager manager = ActivationManager.instance;
        manager.saveActivation(activation(licenses));
        // another device's license and this device's expired one do not count
        assertNull(manager.getDeviceId());

        // Valid until tomorrow and matching this device, so its device id 5 is returned, not
        // license id 50.
        licenses.add(deviceLicense(5L, "device-42", past, new Date(System.currentTimeMillis() + DAY)));
        manager.saveActivation(activation(licenses));
        assertEquals(Long.valueOf(5L), manager.getDeviceId());

        // the id stays cached once found, even when the activation is dropped
        manager.saveActivation(null);
        assertEquals(Long.valueOf(5L), manager.getDeviceId());
        // Only a new manager, which has no cached id and finds no activation, returns null.
        ActivationManager.instance = newManager();
        assertNull(ActivationManager.instance.getDeviceId());
    }

    @Test
    public void fidelitySalesPointNeedsOneOnTheActivatedSalesPoint() throws ServiceException {
        ActivationManager manager = ActivationManager.instance;
        // With no activation saved, the call throws.
        assertThrows(ServiceException.class, manager::getFidelitySalesPoint);

        ActivationImpl activation = activation(new ArrayList<>());
        manager.saveActivation(activation);
        // An activation whose sales point has no fidelity sales points also throws.
        assertThrows(ServiceException.class, manager::getFidelitySalesPoint);

        FidelitySalesPointImpl fidelity = new FidelitySalesPointImpl();
        fidelity.setId(3L).setIdFidelityAccount(77L);
        List<FidelitySalesPoint> points = new ArrayList<>();
        points.add(fidelity);
        // The same activation object is changed and saved again; the fidelity account 77 is then
        // reached through it.
        activation.getSalesPoint().setFidelitySalesPoints(points);
        manager.saveActivation(activation);
        assertEquals(Long.valueOf(77L), manager.getFidelitySalesPoint().getIdFidelityAccount());
    }

    @Test
    public void currencyIsTheAccountsOrEuroWithoutActivation() {
        // A new CurrencyManager with no activation saved falls back to EUR with two decimals.
        CurrencyManager.instance = new CurrencyManager();
        assertEquals("EUR", CurrencyManager.getInstance().getCurrency().getCode());
        assertEquals(Integer.valueOf(2), CurrencyManager.getInstance().getCurrency().getNumberOfDecimals());

        ActivationManager.instance.saveActivation(activation(new ArrayList<>()));
        // Replaced because each CurrencyManager reads the currency only once.
        CurrencyManager.instance = new CurrencyManager();
        assertEquals("USD", CurrencyManager.getInstance().getCurrency().getCode());
        // The symbol equals the JDK's symbol for USD in the default locale.
        assertEquals(java.util.Currency.getInstance("USD").getSymbol(), CurrencyManager.getInstance().getCurrencySymbol());
        // read once: a later activation does not change it
        Object first = CurrencyManager.getInstance().getCurrency();
        ActivationManager.instance.saveActivation(null);
        assertSame(first, CurrencyManager.getInstance().getCurrency());
    }
}
