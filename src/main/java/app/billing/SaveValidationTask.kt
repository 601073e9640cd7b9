/*
 * Checks and saves either a department (saveType 0) or an organization (any other value) taken
 * from the owner view model, and returns the validation errors. On both paths a missing record
 * gives a single MISSING_DESCRIPTION and a non-local record gives an empty list with nothing
 * saved. A write happens only when the error list is empty. Departments are saved through the view
 * model's storage handle. Organizations are written through StorageManager on a database acquired
 * from DatabaseManager, which is released in finally; a local broadcast then announces the change,
 * and storage failures come back as ServiceException.
 */
package app.billing

import android.content.Intent
import android.database.sqlite.SQLiteException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dao.AppException
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.lite.viewmodel.DepartmentViewModel
import com.torvifen.cassanova.lite.viewmodel.OrganizationViewModel
import app.db.migration.DatabaseManager
import app.util5.DeviceLicenseUtils
import app.sorting.ServiceException
import java.util.Date
import java.util.concurrent.Callable

class SaveValidationTask(val owner: BaseViewModel, val saveType: Int) : Callable<List<*>>
{
	override fun call(): List<*>
	{
		when (saveType)
		{
			0 ->
			{
				val viewModel = owner as DepartmentViewModel
				val department = viewModel.departmentSubject.subject.value as Department?
				return when
				{
					department == null -> listOf(DepartmentValidationError.MISSING_DESCRIPTION)

					// Non-local departments skip both validation and saving.
					department.local == false -> emptyList<DepartmentValidationError>()

					else ->
					{
						val errors = ArrayList<DepartmentValidationError>()

						if (department.tax == null)
							errors.add(DepartmentValidationError.MISSING_TAX)

						if (department.description == null || department.description!!.isEmpty())
							errors.add(DepartmentValidationError.MISSING_DESCRIPTION)

						if (department.salesType == null)
							errors.add(DepartmentValidationError.MISSING_SALES_TYPE)

						if (errors.isEmpty())
						{
							viewModel.storageHandle.saveDepartment(
								department.apply {
									live = true
									// A new UUID is made only for a department that has no id yet,
									// so a department that already has an id keeps it on later
									// saves.
									id = id ?: DeviceLicenseUtils.newUuid()
									local = local ?: true
									lastUpdate = Date()
									clock = null
									color = color ?: "70a8eb"
									// Label and receipt texts are copied from the description on
									// every save, so they follow edits to it.
									descriptionLabel = description
									descriptionReceipt = description
									salesType = salesType
									// The tax id is taken from the tax object, which validation
									// has already required to be non-null.
									idTax = tax?.id
								}
							)
						}

						errors
					}
				}
			}

			else ->
			{
				val viewModel = owner as OrganizationViewModel
				val organization = viewModel.organizationSubject.value
				return when
				{
					organization == null -> listOf(OrganizationValidationError.MISSING_DESCRIPTION)

					organization.local == false -> emptyList<OrganizationValidationError>()

					else ->
					{
						val repository = viewModel.districtRepository
						val errors = ArrayList<OrganizationValidationError>()
						if (organization.name == null || organization.name!!.isEmpty())
							errors.add(OrganizationValidationError.MISSING_DESCRIPTION)
						if (organization.street == null || organization.street!!.isEmpty())
							errors.add(OrganizationValidationError.MISSING_STREET)
						if (organization.city == null || organization.city!!.isEmpty())
							errors.add(OrganizationValidationError.MISSING_CITY)
						if (organization.vatNumber == null || organization.vatNumber!!.isEmpty())
							errors.add(OrganizationValidationError.MISSING_VAT_NUMBER)
						if (organization.country == null || organization.country!!.isEmpty())
							errors.add(OrganizationValidationError.MISSING_COUNTRY)
						if (organization.zipcode == null || organization.zipcode!!.isEmpty())
							errors.add(OrganizationValidationError.MISSING_ZIP_CODE)
						if (organization.district == null)
							errors.add(OrganizationValidationError.MISSING_DISTRICT)
						else if (organization.country != null && organization.country == "IT" && !repository.containsDistrict(organization.district))
							errors.add(OrganizationValidationError.INVALID_DISTRICT)

						if (errors.isEmpty())
						{
							val storageHandle = viewModel.storageHandle
							// These fields are set on the in-memory object before the write, so
							// they stay changed even if the write below fails.
							organization.apply {
								live = true
								id = id ?: DeviceLicenseUtils.newUuid()
								local = local ?: true
								lastUpdate = Date()
								clock = null
							}
							// Every acquire here is matched by the release in finally, whether the
							// write succeeds or throws.
							val database = DatabaseManager.getInstance().acquire()
							try
							{
								val response = StorageManager.getInstance().saveOrganization(false, organization, database)
								// Only an explicit false result counts as a unique-constraint
								// failure; a null response or a null result is treated as success.
								if (response != null && response.result != null && !response.result)
									throw ServiceException("Unique constraint not satisfied")
								val intent = Intent("com.torvifen.cassanova.action.ORGANIZATION_CHANGES")
								// The broadcast sits inside the try, so it is sent only after the
								// write succeeded.
								LocalBroadcastManager.getInstance(storageHandle.context).sendBroadcast(intent)
							}
							catch (e: SQLiteException)
							{
								// SQLite and application exceptions become ServiceException with a
								// fixed message; other exception types propagate unchanged.
								throw ServiceException("sqlite exception")
							}
							catch (e: AppException)
							{
								throw ServiceException("application exception")
							}
							finally
							{
								DatabaseManager.getInstance().release()
							}
						}

						errors
					}
				}
			}
		}
	}
}
