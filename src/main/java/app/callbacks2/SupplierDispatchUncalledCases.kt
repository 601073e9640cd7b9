/*
 * Supplies a value computed from target according to id. The values include view models from a
 * dialog, fragment or activity scope, a counter's remove button, department and organization lists
 * loaded from storage, and a tax department's not-cashed amount. Other ids give a serializer
 * array, a disk cache shared across calls, or a load command. The when is a statement, so ids
 * without a branch, 3 among them and any above 10, fall through to the final cast. That cast needs
 * a Found fetch result and wraps its value, cast to String, in a Load command.
 */
package app.callbacks2

import android.widget.ImageButton
import androidx.navigation.fragment.findNavController
import app.db.migration.DatabaseManager
import app.db2.DepartmentQuery
import app.db2.SalesModeRetriever
import app.db2.TaxReader
import app.errors.ApplicationException
import app.items.mapper.DepartmentLoader2
import app.items.mapper.SalesModeService
import app.items.mapper.TaxLoader
import app.organization.OrganizationDao
import app.organization.reader.OrganizationReader
import app.query.SortFields
import app.sorting.ServiceException
import app.state.ConversationCommand
import app.state.ConversationFetchResult
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationFilterImpl
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.lite.ui.dialog.DeleteCategoryDialog
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment
import com.torvifen.cassanova.lite.ui.fragment.SummaryFragment
import com.torvifen.cassanova.lite.ui.view.CounterView
import com.torvifen.cassanova.lite.viewmodel.ActivationViewModel
import com.torvifen.cassanova.lite.viewmodel.CategoriesViewModel
import com.torvifen.cassanova.lite.viewmodel.DepartmentsViewModel
import com.torvifen.cassanova.lite.viewmodel.OrganizationsViewModel
import com.torvifen.cassanova.lite.viewmodel.SettingsViewModel
import okio.Path.Companion.toOkioPath
import serialization.internal.q1
import serialization.internal.r1_2
import java.math.BigDecimal

/**
 * Cases R8 merged into [SupplierDispatch] besides case 3 (WizardFragment's navigation): callbacks of
 * screens over members of another build of them, library internals and messaging-SDK lambdas that
 * no file constructs. Kept out of the build.
 *
 * Zero-argument counterpart of DispatchLambda. Each id computes and returns a value from its
 * target, and a wrong target type fails the cast.
 */
class SupplierDispatchUncalledCases(
    /**
     * The receiver of the pending dispatch call. The meaning and the purpose of this argument
     * is defined by the callback's implementation.
     */
    val target: Any?,

    /**
     * An identifying code for the type of dispatch being performed - this will be one of the
     * integer codes defined by the particular callback implementation.
     */
    val id: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (id) {
            // The result is cast again to the concrete view model type, so a different type fails
            // here.
            0 -> return with(target as DeleteCategoryDialog) {
                dialogViewModel(CategoriesViewModel::class) as CategoriesViewModel
            }
            1 -> return with(target as SettingsFragment) {
                viewModel(SettingsViewModel::class) as SettingsViewModel
            }
            2 -> return with(target as SummaryFragment) {
                sharedViewModel(ActivationViewModel::class) as ActivationViewModel
            }
            4 -> return with(target as CounterView) {
                findViewById<ImageButton>(R.id.counter_view_remove)
            }
            5 -> return with(target as DepartmentsViewModel) {
                // Sorted on description with flag 1. A null records array becomes an empty list,
                // so callers never get null.
                val sort = SortFields()
                sort.put("description", 1)
                storage.findDepartments(null, true, sort).records?.toList() ?: emptyList()
            }
            6 -> return with(target as OrganizationsViewModel) {
                val filter = OrganizationFilterImpl()
                filter.enabled = true
                // The database opens before the reader chain is built, and the finally block
                // closes it whether the query succeeds or throws.
                val database = DatabaseManager.getInstance().openDatabase()
                val result = try {
                    // The wiring order matters: the tax loader goes onto the department loader,
                    // that loader onto the sales mode service, and the service onto the reader,
                    // all over the one open database, before the query runs.
                    val reader = OrganizationReader(OrganizationDao(database))
                    val departmentLoader = DepartmentLoader2(DepartmentQuery(database), null, null)
                    departmentLoader.taxLoader = TaxLoader(TaxReader(database))
                    val salesModeService = SalesModeService(SalesModeRetriever(database))
                    salesModeService.departmentLoader = departmentLoader
                    reader.salesModeService = salesModeService
                    val sort = SortFields()
                    sort.put("name", 1)
                    filter.enabled = true
                    reader.query(null, sort, filter)
                } catch (e: ServiceException) {
                    // Callers see only ApplicationException with a fixed message in place of a
                    // ServiceException; other exceptions pass through unchanged.
                    throw ApplicationException("application exception")
                } finally {
                    DatabaseManager.getInstance().closeDatabase()
                }
                // The final order comes from OrganizationComparator, applied after the query's
                // sort by name. Null records become an empty list.
                result.records?.toList()?.sortedWith(OrganizationsViewModel.OrganizationComparator())
                    ?: emptyList()
            }
            7 -> return with(target as zendesk.messaging.android.internal.conversationscreen.c) {
                j.e(zendesk.messaging.android.internal.conversationscreen.b_2.j)
                Unit
            }
            8 -> return with(target as ReconciliationTaxDepartment) {
                // This is the same property that ViewCallbackUncalledCases id 14 writes.
                val amount: BigDecimal = originalNotCashedAmount
                amount
            }
            9 -> return with(target as q1) {
                // A null b yields the shared empty serializer array, so the result is never null.
                b?.childSerializers() ?: r1_2.EMPTY_SERIALIZER_ARRAY
            }
            10 -> return with(target as u.e.a_2) {
                val context = a
                // The image cache is created once and shared
                synchronized(j0.v_2) {
                    // The shared field is read only inside the lock. The first caller builds the
                    // cache under an image_cache location in the context's cache dir and stores
                    // it; later callers, and any that waited on the lock, get the stored instance.
                    var diskCache = j0.v_2.a
                    if (diskCache == null) {
                        val builder = x.a_2.a_3()
                        val cacheDir = context.cacheDir
                            ?: throw IllegalStateException("cacheDir == null")
                        cacheDir.mkdirs()
                        val file = bk.d.y(cacheDir, "image_cache")
                        builder.a = file.toOkioPath()
                        diskCache = builder.a()
                        j0.v_2.a = diskCache
                    }
                    diskCache
                }
            }
        }
        // Fails with ClassCastException unless target is a Found result whose value is a String.
        return with(target as ConversationFetchResult.Found<*>) {
            ConversationCommand.Load(value as String)
        }
    }
}
