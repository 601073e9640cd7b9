/*
 * Builds BillViewModel by hand from a KeypadMachine, a BillMachine over a StorageHandle and the
 * managers, and the two procedure machines, and builds HomeItemsViewModel the same way, both on
 * the lazily created application. The io, computation and main-thread schedulers are made the
 * trampoline before each test and reset after. That way keypad input, the bill's new row and the
 * emitted events are already in place when the next line asserts. The rounding default set in
 * setup is cleared afterwards so no later test sees it.
 */
package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.ui.adapter.ItemType
import app.ui.adapter.ModeLabel
import app.util5.CurrencyRounding
import com.torvifen.cassanova.app.db.settings.entity.impl.CurrencyRoundingSettingValueImpl
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputDepartmentImpl
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.EventUpdateLastItem
import com.torvifen.cassanova.lite.common.InvoiceProcedureMachine
import com.torvifen.cassanova.lite.common.KeypadMachine
import com.torvifen.cassanova.lite.common.ReceiptProcedureMachine
import com.torvifen.cassanova.lite.repository.LayoutRepository
import com.torvifen.cassanova.manager.ActivationManager
import com.torvifen.cassanova.manager.CurrencyManager
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.manager.CurrentOperatorManagerInjector
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import variation.VariationMode
import java.math.BigDecimal

/**
 * The bill tabs' jobs through their view models, built as ViewModelFactory builds them: the
 * departments keypad puts a line on the bill, and the items tab's variation panel asks the bill
 * for a variation of its last row.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BillTabsTest {

    // Robolectric has no ANDROID_ID; App's CrashReporter needs one, as on a device. Set before the
    // application is created (lazily, on first access).
    private val app: Application = run {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        ApplicationProvider.getApplicationContext()
    }

    @Before
    fun synchronousSchedulers() {
        // the shop rounds no cash amounts (the stored currency rounding setting, switched off)
        CurrencyRounding.defaultSetting = CurrencyRoundingSettingValueImpl().setEnabled(false)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        // The rounding default and the scheduler handlers are static, so they outlive the test and
        // must be put back here or they would carry into other test classes run in the same
        // process.
        CurrencyRounding.defaultSetting = null
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * New machines on each call, so each test starts with its own keypad display and its own bill,
     * which holds no rows before the test adds one.
     */
    private fun billViewModel() = BillViewModel(
        KeypadMachine(),
        // The operator manager gets the application context, as AppComponent injects it.
        BillMachine(ActivationManager(), StorageHandle(app), CurrencyManager(), app,
            CurrentOperatorManager().also { CurrentOperatorManagerInjector.injectContext(it, app) }),
        ReceiptProcedureMachine(app),
        InvoiceProcedureMachine(app),
    )

    @Test
    fun departmentsKeypadTypesAPriceAndTheDepartmentAddsTheLine() {
        val viewModel = billViewModel()
        viewModel.onDigit("1")
        viewModel.onDigit("2")
        viewModel.onDecimal()
        viewModel.onDigit("5")
        viewModel.onDigit("0")
        // Typing 1, 2, point, 5, 0 builds 12.50, and delete drops the last character, so the
        // display reads 12.5.
        viewModel.onDelete()
        assertEquals("12.5", viewModel.keypadMachine.display.value)

        val department = DepartmentImpl().apply { id = "department-1" }
        // Choosing a department on the keypad machine takes the displayed amount as the new line's
        // price and then empties the display. subscribe runs the whole flow before returning
        // because its schedulers are the trampoline.
        viewModel.keypadMachine.inputFlow(InputDepartmentImpl(0, 0).apply { this.department = department }).subscribe()

        val items = viewModel.billMachine.getCurrentBill().items
        assertEquals(1, items.size)
        assertEquals(0, BigDecimal("12.5").compareTo(items[0].price))
        assertEquals("", viewModel.keypadMachine.display.value)

        // a long press on delete drops the whole entry
        viewModel.onDigit("7")
        viewModel.onClear()
        assertEquals("", viewModel.keypadMachine.display.value)
    }

    @Test
    fun itemsTabVariationGoesToTheBillOnlyForANumber() {
        // Built directly with its storage, currency manager and layout repository. billEvents is
        // watched by a TestObserver that records each event the variation panel sends toward the
        // bill.
        val viewModel = HomeItemsViewModel(app, StorageHandle(app), CurrencyManager(), LayoutRepository(app))
        val events = viewModel.billEvents.test()

        viewModel.selectVariationType(ModeLabel(ItemType.SURCHARGE, "Surcharge"))
        viewModel.selectVariationMode(VariationMode.PERCENTAGE)
        // Text that is not a number sends nothing, while the spaced, comma-separated 10,5 is read
        // as 10.5, so exactly one event is recorded for the two calls.
        viewModel.applyVariation("not a number")
        viewModel.applyVariation(" 10,5 ")

        events.assertValueCount(1)
        val event = events.values()[0] as EventUpdateLastItem
        assertEquals(0, BigDecimal("10.5").compareTo(event.value))
        assertEquals(ItemType.SURCHARGE, event.operation)
        assertEquals(VariationMode.PERCENTAGE, event.mode)

        // resetVariation returns the panel to its defaults, which the second event shows as a
        // discount in absolute mode.
        viewModel.resetVariation()
        viewModel.applyVariation("2")
        val reset = events.values()[1] as EventUpdateLastItem
        assertTrue(reset.operation == ItemType.DISCOUNT && reset.mode == VariationMode.ABSOLUTE)
    }
}
