/*
 * Validates the customer currently held by the view model and, if it is local and valid, fills in
 * defaults and saves it through StorageManager on an acquired database handle. A change broadcast
 * follows a successful save. The result is a list of error codes, which is empty on success and
 * also when the customer is not local.
 */
package app.billing

import android.content.Intent
import android.database.sqlite.SQLiteException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.lite.viewmodel.CustomerViewModel
import app.db.migration.DatabaseManager
import app.dao.AppException
import app.util5.DeviceLicenseUtils
import app.model.customer.ActivationChannel
import app.sorting.ServiceException
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable

class CustomerSaveTask(val viewModel: CustomerViewModel) : Callable<Any> {
    override fun call(): Any {
        // A null customer is reported as MISSING_DESCRIPTION, the same code used for an empty
        // name.
        val customer = viewModel.customerSubject.subject.value as Customer? ?: return listOf(CustomerErrors.MISSING_DESCRIPTION)
        // Only an explicit local == false skips the save; a null local is treated as local and is
        // set to true below.
        if (customer.local == false) {
            return emptyList<Any>()
        }

        val district = viewModel.districtRepository

        val list = ArrayList<Any>()
        // Both a null name and an empty name fail this check, while a name made only of spaces
        // passes.
        if (customer.name?.isEmpty() != false) { list += CustomerErrors.MISSING_DESCRIPTION }
        // Italian customers need a district known to the repository
        if ((customer.country != null && customer.country == "IT") && (customer.district == null || !district.containsDistrict(customer.district))) { list += CustomerErrors.INVALID_DISTRICT }
        if (list.isEmpty()) {
            val storage = viewModel.storageHandle

            customer.live = true
            // An existing id is kept, and a new UUID is assigned only when the customer has none
            // yet.
            customer.id = customer.id ?: DeviceLicenseUtils.newUuid()
            customer.local = customer.local ?: true
            customer.lastUpdate = Date()
            customer.clock = null
            // The handle is released in finally, so every acquire is matched by a release even
            // when the save throws.
            val db = DatabaseManager.getInstance().acquire()
            try {
                customer.activationChannel = ActivationChannel.CASSANOVA
                customer.lastUpdate = Date()
                StorageManager.getInstance().saveCustomer(false, customer, db)
                val intent = Intent("com.torvifen.cassanova.action.CUSTOMER_CHANGES")
                LocalBroadcastManager.getInstance(storage.context).sendBroadcast(intent)
            } catch (e: SQLiteException) {
                // Storage errors are rethrown as ServiceException rather than added to the list,
                // which holds only validation failures.
                throw ServiceException("sqlite exception")
            } catch (e: AppException) {
                throw ServiceException("application exception")
            } finally {
                DatabaseManager.getInstance().release()
            }
            return list
        }
        return list
    }
}
