/*
 * Holds two untyped values and reuses them for four unrelated callback roles. Each role casts
 * first and second to the types it needs, so the caller's interface choice decides what the pair
 * must hold. A mismatched pair fails with a ClassCastException at the cast.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.db.printer.PaymentPrinterMapReader
import app.payment.service.CustomPaymentFinderImpl
import app.printer.mapping.PaymentPrinterMapService
import app.sqlite.CustomPaymentReader
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapFilterImpl
import app.service.ServiceException as DataException
import java.io.File
import java.io.IOException
import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.IOFileFilter
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOTriConsumer
import query.QueryRequest
import tasks.QueryTask

class BoundPair(val first: Any?, val second: Any?) : BottomNavigationView.OnNavigationItemReselectedListener,
    QueryTask, IOFunction<Any?, Any?>, IOTriConsumer<Any?, Any?, Any?> {

    override fun onNavigationItemReselected(item: MenuItem) {
        val nestedNavFragmentTags = this.first as SparseArray<*>
        val fmManager = this.second as FragmentManager
        // The menu item id is the key into the tag array. A missing tag or fragment makes the
        // non-null cast below throw.
        val fragTag = nestedNavFragmentTags[item.itemId] as String?
        var navFrag: NavHostFragment =
            fmManager.findFragmentByTag(fragTag) as NavHostFragment

        val navCon = navFrag.navController

        // With inclusive false, the start destination stays on the stack and everything above it
        // is popped.
        navCon.popBackStack(navCon.graph.startDestinationId, false)
    }

    @Throws(DataException::class)
    override fun execute(resultCallback: QueryRequest.ResultCallback2) {
        // For a query, first is the database and second is the filter.
        val database = this.first as SQLiteDatabase
        val paymentPrinterMapFilterImpl = this.second as PaymentPrinterMapFilterImpl
        val dateTo = PaymentPrinterMapReader(database)

        val paymentPrinterMapService = PaymentPrinterMapService(dateTo)
        val customPaymentReader = CustomPaymentReader(database)
        // Both readers share the one database handle, and the finder is attached before the lookup
        // runs.
        paymentPrinterMapService.customPaymentService = CustomPaymentFinderImpl(customPaymentReader)
        // The result goes straight to the callback on the calling thread.
        resultCallback.onResult(paymentPrinterMapService.findByFilter(null, paymentPrinterMapFilterImpl))
    }

    /**
     * Runs first's consumer and then second's with the same three arguments.
     */
    @Throws(IOException::class)
    override fun accept(t: Any?, u: Any?, v: Any?) {
        (first as IOTriConsumer<Any?, Any?, Any?>).andThen(second as IOTriConsumer<Any?, Any?, Any?>).accept(t, u, v)
    }

    @Throws(IOException::class)
    override fun apply(t: Any?): Any? {
        // t is the directory, first is the file filter, and second is the directory filter. A null
        // directory filter means Commons IO does not descend into subdirectories.
        return FileUtils.listFiles(t as File?, first as IOFileFilter?, second as IOFileFilter?)
    }
}
