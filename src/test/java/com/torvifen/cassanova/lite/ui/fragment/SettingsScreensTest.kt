package com.torvifen.cassanova.lite.ui.fragment

import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.ui.BaseScreenFragment
import app.ui.adapter.PrinterDelegate
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.items.entity.impl.CategoryFilterImpl
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.worker.WorkersTest
import com.torvifen.cassanova.storage.StorageHandle
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Duration
import java.util.Date
import model.PrinterModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStore
import stubs.backend.BackendStubServer

/**
 * The settings tab as the user walks it from MainActivity: the categories list, its add form and a
 * row's delete, the sync icon and the Synchronization screen, the printer edit form, the VAT rate form.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    private lateinit var host: NavHostFragment

    /**
     * MainActivity's settings tab; io work runs inline, and background work (the forms' saves) on
     * threads of this test's own, never on a computation worker an earlier test left busy.
     */
    private fun openSettings(): MainActivity {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.newThread() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.settingsNavigation
        shadowOf(Looper.getMainLooper()).idle()
        host = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#3") as NavHostFragment
        return activity
    }

    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Runs the main looper until the screen shown is a resumed [T], with what it posted on resuming done. */
    private inline fun <reified T : Fragment> idleUntilShown(crossinline which: (T) -> Boolean = { true }) {
        idleUntil { host.childFragmentManager.primaryNavigationFragment.let { it is T && it.isResumed && which(it) } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (and lets the background saves finish) until [done], for at most 20 s. */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }

    /**
     * Types [text] into the category form's description. The form hands each change to its view
     * model through the main looper, as each keystroke does before the user reaches Save; the save
     * itself runs in the background and reads the view model's category, so the text is waited for
     * there.
     */
    private fun typeDescription(text: String) {
        val form = host.childFragmentManager.primaryNavigationFragment as CategoryFragment
        screen().findViewById<TextView>(R.id.description).text = text
        idleUntil { form.viewModel.category.value?.description == text }
    }

    /**
     * "Antipasti" added through the form and "Bevande", which another device pushed to the backend
     * stand-in and the app's sync brought down, are listed, offered on the item form and in the items
     * tab's drop-down.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the stand-in's address is set
    fun categoriesMadeThroughTheFormOrReceivedBySyncAreListedAndOffered() {
        val server = BackendStubServer(BackendStore.demo(), 0).apply { start() }
        System.setProperty("cassanova.backend.domain", server.domain())
        System.setProperty("cassanova.online.url", server.domain())
        try {
            val context = WorkersTest.startApp()
            WorkersTest.signIn(context, server)
            val bevande = CategoryImpl().setDescription("Bevande").setLocal(false)
            (bevande as CategoryImpl).setId("bevande"); bevande.live = true; bevande.lastUpdate = Date()
            WorkersTest.pushed(server, bevande)
            val activity = openSettings()
            val sync = WorkersTest.finished(context, "SYNC_WORKER_ONE_TIME")
            assertEquals(sync.outputData.toString(), WorkInfo.State.SUCCEEDED, sync.state)

            screen().findViewById<View>(R.id.categories).performClick()
            idleUntilShown<CategoriesFragment>()
            screen().findViewById<View>(R.id.addCategory).performClick()
            idleUntilShown<CategoryFragment>()
            typeDescription("Antipasti")
            screen().findViewById<View>(R.id.save).performClick()
            idleUntilShown<CategoriesFragment>()
            val list = screen().findViewById<RecyclerView>(R.id.categories)
            idleUntil { list.adapter?.itemCount == 2 }
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            val expected = listOf("Antipasti", "Bevande")
            assertEquals(expected, (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.description).text.toString() })

            host.navController.navigateUp()
            idleUntilShown<SettingsFragment>()
            screen().findViewById<View>(R.id.items).performClick()
            idleUntilShown<ItemsFragment>()
            screen().findViewById<View>(R.id.addItem).performClick()
            idleUntilShown<ItemFragment>()
            val offered = screen().findViewById<AutoCompleteTextView>(R.id.category).adapter
            idleUntil { offered.count == 2 }
            assertEquals(expected, (0 until offered.count).map { offered.getItem(it).toString() })

            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.itemNavigation
            val items = activity.supportFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
            val model = (items.childFragmentManager.primaryNavigationFragment as HomeItemsFragment).viewModel
            val names = { model.itemCategories.subject.value?.let(model::categoryNames) }
            idleUntil { names() == listOf("All categories") + expected }
            assertEquals(listOf("All categories") + expected, names())
        } finally {
            System.clearProperty("cassanova.backend.domain")
            System.clearProperty("cassanova.online.url")
            server.stop()
        }
    }

    @Test
    fun theAddCategoryFormSavesTheTypedCategory() {
        openSettings()
        screen().findViewById<View>(R.id.categories).performClick()
        idleUntilShown<CategoriesFragment>()
        screen().findViewById<View>(R.id.addCategory).performClick()
        idleUntilShown<CategoryFragment>()
        typeDescription("Bar")
        screen().findViewById<View>(R.id.save).performClick()

        // The save runs in the background: wait for the stored row itself.
        var stored = emptyList<Category>()
        idleUntil {
            stored = StorageHandle.getCategories(CategoryFilterImpl(), null).records!!.map { it as Category }
            stored.isNotEmpty()
        }
        assertEquals(listOf("Bar"), stored.map { it.description })
        assertEquals(true, stored.single().live)

        // The bin on its row asks to delete it; Delete takes it off the list.
        idleUntilShown<CategoriesFragment>()
        val list = screen().findViewById<RecyclerView>(R.id.categories)
        idleUntil { list.adapter?.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        (list.getChildAt(0) as ViewGroup).children.filterIsInstance<ImageView>()
            .single { shadowOf(it.drawable).createdFromResId == R.drawable.ic_row_delete_p11 }.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to delete the category Bar?", question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { list.adapter?.itemCount == 0 }
        assertEquals(0, list.adapter?.itemCount)
    }

    /**
     * Saved with a mistake, the item form (no price), the category and department forms (no
     * description) and the printer form (an ESC/POS printer with no address) each mark the field as required, ask by a
     * snackbar to check the fields, stay open and store nothing; the printer form then takes the address and a tap on Save.
     */
    @Test
    fun theItemCategoryDepartmentAndPrinterFormsMarkAMistakeAndStoreNothing() {
        val activity = openSettings()
        val departments = StorageHandle.getInstance().departmentDAO().getAll().size
        val required = activity.getString(R.string.common_error_required_field)
        /** Opens [list] and its add form [T] from the settings, [fill]s it, saves it and returns it once its snackbar shows. */
        fun <T : BaseScreenFragment> savedWithAMistake(list: Int, add: Int, type: Class<T>, fill: (T) -> Unit = {}): T {
            idleUntil { activity.shownMessages.isEmpty() } // the previous form's snackbar, if any, is gone
            host.navController.popBackStack(R.id.settingsFragment, false)
            idleUntilShown<SettingsFragment>()
            screen().findViewById<View>(list).performClick()
            idleUntilShown<BaseScreenFragment> { it !is SettingsFragment }
            screen().findViewById<View>(add).performClick()
            idleUntilShown<BaseScreenFragment>(type::isInstance)
            val form = type.cast(host.childFragmentManager.primaryNavigationFragment)!!
            fill(form)
            val view = form.requireView()
            view.findViewById<View>(R.id.save).performClick()
            val snackbar = { view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
            idleUntil { snackbar() != null }
            assertEquals(activity.getString(R.string.common_check_errors), snackbar().text.toString())
            assertEquals(form, host.childFragmentManager.primaryNavigationFragment)
            return form
        }

        assertEquals(required, savedWithAMistake(R.id.items, R.id.addItem, ItemFragment::class.java).binding.price.error.toString())
        assertEquals(0, StorageHandle(activity.application).itemDAO().getAll().size)
        assertEquals(required, savedWithAMistake(R.id.categories, R.id.addCategory, CategoryFragment::class.java).binding.description.error.toString())
        assertEquals(0, StorageHandle.getCategories(CategoryFilterImpl(), null).records!!.size)
        assertEquals(required, savedWithAMistake(R.id.departments, R.id.addDepartment, DepartmentFragment::class.java).binding.descriptionLayout.error.toString())
        assertEquals(departments, StorageHandle.getInstance().departmentDAO().getAll().size)
        val printer = savedWithAMistake(R.id.print, R.id.addPrinter, PrinterFragment::class.java) { form ->
            val machine = form.viewModel.printerMachine
            idleUntil { machine.printerData.value != null }
            form.binding.description.setText("Cucina")
            val escPos = machine.modelCatalog.models.indexOfFirst { it.model == PrinterModel.ESC_POS }
            form.binding.model.onItemClickListener!!.onItemClick(ListView(activity), null, escPos, escPos.toLong())
            idleUntil { machine.printerData.value?.run { description == "Cucina" && ipAddressRequired } == true }
        }
        assertEquals(required, printer.binding.ipLayout.error.toString())
        assertEquals(true, StorageHandle.getPrinters().records.isNullOrEmpty())

        // The printer form is no longer saving: its address (and line width) typed, a tap on Save stores the printer and closes it.
        printer.binding.run { assertEquals(listOf(true, true, true, false), listOf(ip.isEnabled, save.isEnabled, cancel.isEnabled, loading.isRefreshing)) }
        // One field at a time, as typed: each reaches the printer's data in the background before the next.
        val data = printer.viewModel.printerMachine.printerData
        printer.binding.ip.setText("192.168.1.50")
        idleUntil { data.value?.ipAddress == "192.168.1.50" }
        printer.binding.lineLength.setText("42")
        idleUntil { data.value?.run { ipAddress == "192.168.1.50" && lineWidth == 42 } == true }
        shadowOf(printer.binding.save).checkedPerformClick()
        idleUntilShown<PrintersFragment>()
        assertEquals(PrintersFragment::class.java, host.childFragmentManager.primaryNavigationFragment!!.javaClass)
        assertEquals(listOf("Cucina"), StorageHandle.getPrinters().records!!.map { (it as Printer).description })
    }

    @Test
    fun theSyncIconQueuesOneSync() {
        val activity = openSettings()
        WorkManagerTestInitHelper.initializeTestWorkManager(activity.application)
        screen().findViewById<View>(R.id.syncIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val work = WorkManager.getInstance(activity.application).getWorkInfosForUniqueWork("SYNC_WORKER_ONE_TIME").get()
        assertEquals(1, work.size)
    }

    @Test
    fun theSynchronizationRowOpensTheSyncScreenWhichStartsASync() {
        val activity = openSettings()
        WorkManagerTestInitHelper.initializeTestWorkManager(activity.application)
        screen().findViewById<View>(R.id.sync).performClick()
        idleUntilShown<SyncFragment>()
        val last = screen().findViewById<TextView>(R.id.syncLast)
        idleUntil { last.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.settings_sync_never), last.text.toString())

        screen().findViewById<View>(R.id.syncNow).performClick()
        val work = WorkManager.getInstance(activity.application).getWorkInfosForUniqueWork("SYNC_WORKER_ONE_TIME").get()
        assertEquals(1, work.size)
    }

    /** A VAT rate of 0 % without a nature: the nature's field says it is required, and a snackbar asks to check the fields. */
    @Test
    fun aZeroRateWithoutANatureMarksTheNatureField() {
        val activity = openSettings()
        screen().findViewById<View>(R.id.vatRate).performClick()
        idleUntilShown<TaxesFragment>()
        screen().findViewById<View>(R.id.addTax).performClick()
        idleUntilShown<TaxFragment>()
        val form = host.childFragmentManager.primaryNavigationFragment as TaxFragment
        form.binding.value.setText("0")
        form.binding.description.setText("Esente")
        idleUntil { form.viewModel.tax.description == "Esente" }
        form.binding.save.performClick()

        val snackbar = { form.binding.coordinator.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        idleUntil { snackbar() != null }
        assertEquals(activity.getString(R.string.common_error_required_field), form.binding.natureLayout.error.toString())
        assertEquals(activity.getString(R.string.common_check_errors), snackbar().text.toString())
    }

    /**
     * Two stored printers are listed each with its name and model laid out beside the pencil and the bin
     * (not only bound to a text of no width); the bin asks about its own row's printer, and a tap on
     * a row's pencil opens the form with that printer's description and model.
     */
    @Test
    fun editingAPrinterShowsItsStoredDescriptionAndModel() {
        val activity = openSettings()
        // each printer's description, model and the model's label on the list
        val printers = listOf(Triple("Bar", PrinterModel.POSIN, R.string.printer_model_posin), Triple("Cucina", PrinterModel.ESC_POS, R.string.printer_model_esc_pos))
        val storage = StorageHandle(activity.application)
        for ((index, stored) in printers.withIndex()) {
            val printer = PrinterImpl()
            printer.setId("printer-${index + 1}")
            printer.setDescription(stored.first)
            printer.setModel(stored.second)
            printer.setLive(true)
            printer.setLastUpdate(Date())
            storage.savePrinter(printer, null, null)
        }
        screen().findViewById<View>(R.id.print).performClick()
        idleUntilShown<PrintersFragment>()
        val list = screen().findViewById<RecyclerView>(R.id.printers)
        fun row(description: String) = list.children.firstOrNull { it.findViewById<TextView>(R.id.description).text.toString() == description }
        idleUntil { row("Bar")?.isLaidOut == true && row("Cucina")?.isLaidOut == true }
        for ((description, _, label) in printers) {
            val row = row(description)!!
            val name = row.findViewById<TextView>(R.id.description)
            val modelText = row.findViewById<TextView>(R.id.model)
            assertEquals(activity.getString(R.string.printers_model, activity.getString(label)), modelText.text.toString())
            val edit = row.findViewById<View>(R.id.edit)
            for (text in listOf(name, modelText)) {
                assertEquals(true, text.width > 0 && text.isShown)
                assertEquals(true, text.right <= edit.left) // beside the icons, not under them
            }
        }

        row("Cucina")!!.findViewById<View>(R.id.delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.printers_delete_message, "Cucina"), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A tap on the pencil, which the row takes.
        val bar = row("Bar")!!
        val pencil = bar.findViewById<View>(R.id.edit)
        val (x, y) = pencil.left + pencil.width / 2f to pencil.top + pencil.height / 2f
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        idleUntilShown<PrinterFragment>()

        val form = host.childFragmentManager.primaryNavigationFragment as PrinterFragment
        val posin = form.viewModel.printerMachine.modelCatalog.models.first { it.model == PrinterModel.POSIN }
        idleUntil { form.binding.model.text.toString() == posin.toString() }
        assertEquals("Bar", form.binding.description.text.toString())
        assertEquals(posin.toString(), form.binding.model.text.toString())
    }

    /**
     * A printer stored again with another model while the printers list shows it (as another
     * device's change brought by a sync): its row shows the new model.
     */
    @Test
    fun aListedPrinterShowsItsNewModel() {
        val activity = openSettings()
        val storage = StorageHandle(activity.application)
        val printer = PrinterImpl()
        printer.setId("printer-1")
        printer.setDescription("Bar")
        printer.setModel(PrinterModel.POSIN)
        printer.setLive(true)
        printer.setLastUpdate(Date())
        storage.savePrinter(printer, null, null)
        screen().findViewById<View>(R.id.print).performClick()
        idleUntilShown<PrintersFragment>()
        val list = screen().findViewById<RecyclerView>(R.id.printers)
        val model = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.model)?.text?.toString() }
        val posin = activity.getString(R.string.printers_model, activity.getString(R.string.printer_model_posin))
        idleUntil { list.adapter?.itemCount == 1 && model() == posin }
        assertEquals(posin, model())

        printer.setModel(PrinterModel.ESC_POS)
        printer.setLastUpdate(Date())
        storage.savePrinter(printer, null, null)
        val listed = { (list.adapter as PrinterDelegate).items.singleOrNull()?.model }
        val escPos = activity.getString(R.string.printers_model, activity.getString(R.string.printer_model_esc_pos))
        idleUntil { listed() == PrinterModel.ESC_POS && model() == escPos }
        assertEquals(PrinterModel.ESC_POS, listed())
        assertEquals(escPos, model())
    }
}
