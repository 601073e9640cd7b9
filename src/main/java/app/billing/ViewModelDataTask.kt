/*
 * Loads data for several screens, chosen by collectionType. It returns localized sales-type labels
 * for departments, districts for organizations, and device details wrapped in a JSBridgeResponse
 * for the wizard. Any other value reads a LicenseRepository and returns a pair of license status
 * and expiry date. The license path first tries to refresh the stored activation from the backend.
 * It then classifies the latest validity end, and in the last seven days also posts a
 * notification.
 */
package app.billing

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.common.JSBridgeResponse
import com.torvifen.cassanova.lite.model.DeviceDetails
import com.torvifen.cassanova.lite.repository.LicenseRepository
import com.torvifen.cassanova.lite.viewmodel.DepartmentViewModel
import com.torvifen.cassanova.lite.viewmodel.OrganizationViewModel
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel
import app.util5.DeviceLicenseUtils
import org.apache.commons.lang3.time.DateUtils
import sales.SalesType
import useractions.LicenseStatus
import java.util.Date
import java.util.concurrent.Callable

class ViewModelDataTask(val target: Any, val collectionType: Int) : Callable<Any?>
{
	override fun call(): Any?
	{
		return when (collectionType)
		{
			0 ->
			{
				val model: AndroidViewModel = target as DepartmentViewModel
				val list = ArrayList<SalesTypeLabel>()
				// The two labels come in a fixed order, goods then services.
				list.add(SalesTypeLabel(SalesType.GOODS, model.getApplication<Application>().getString(R.string.department_sales_type_goods)))
				list.add(SalesTypeLabel(SalesType.SERVICES, model.getApplication<Application>().getString(R.string.department_sales_type_services)))
				list
			}

			1 -> (target as OrganizationViewModel).districtRepository.loadDistricts()

			2 ->
			{
				val viewModel = target as WizardViewModel
				try
				{
					// A failure while reading the device turns into an UNKNOWN_ERROR response
					// instead of escaping call().
					val device = viewModel.activationRepository.createDevice()
					JSBridgeResponse.Success(
						DeviceDetails(
							device.deviceId, device.manifacturer, device.model, device.deviceType,
							device.model != null && device.model!!.contains("EDGE-N", false)
						)
					)
				} catch (e: Exception)
				{
					// Only Exception is caught; an Error still escapes, and the message may be
					// null.
					JSBridgeResponse.Failure(ErrorKind.UNKNOWN_ERROR, e.message)
				}
			}

			else ->
			{
				(target as LicenseRepository).run {

					val activation = activationManager.getActivation()
					if (activation == null)
						// Having no activation at all is reported as OK with no date.
						Pair(LicenseStatus.OK, null)
					else
					{
						// a failed license refresh keeps the stored activation
						try
						{
							// The license is replaced and saved only when the backend returns one;
							// a null result or a failure keeps the stored copy.
							val license = backendService.getLicense(activation.licenseId)
							if (license != null)
							{
								activation.licenseEntity = license
								activationManager.saveActivation(activation)
							}
						}
						catch (ignore: Throwable)
						{
						}

						// A missing device record gives DEVICE_EXPIRED before any date is
						// examined.
						if (storageHandle.getDevice() == null)
							Pair(LicenseStatus.DEVICE_EXPIRED, null)
						else
						{
							// Without a license entity or its activations there is no end date,
							// and the result below is EXPIRED.
							val expiring = if (activation.licenseEntity != null && activation.licenseEntity!!.licenseActivations != null)
								DeviceLicenseUtils.getLatestValidityEnd(activation.licenseEntity!!)
							else
								null

							if (expiring == null)
								Pair(LicenseStatus.EXPIRED, null)
							else
							{
								val now = Date()

								// With an end on the 10th, now on the 11th gives EXPIRED, the 5th
								// is after the 3rd and gives EXPIRING, and the 2nd gives OK.
								if (now > expiring)
									Pair(LicenseStatus.EXPIRED, expiring)
								else if (now > DateUtils.addDays(expiring, -7))
								{
									val themeRepository = appNotification.themeRepository
									val context = appNotification.application
									val ticker = context.getString(R.string.notification_expiring_license_ticker)
									val expiryText = android.text.format.DateFormat.getDateFormat(context).format(expiring)
									val title = context.getString(R.string.notification_expiring_license_title, themeRepository.theme.appName)
									val content = context.getString(R.string.notification_expiring_license_content, expiryText) ?: ticker
									val notification: Notification = NotificationCompat.Builder(context, "com.teamsystem.cassaessential.license")
										.setSmallIcon(themeRepository.theme.notificationIconId)
										.setTicker(ticker).setContentTitle(title).setContentText(content).build()
									// Before API 33 no runtime permission is needed; from 33 on
									// the notification is posted only when POST_NOTIFICATIONS is
									// granted, which is what 0 means here. Notification id 0 means
									// each repeat replaces the previous one.
									if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0)
									{
										(context.getSystemService("notification") as? NotificationManager)?.notify(0, notification)
									}
									// EXPIRING is returned whether or not the notification could
									// be posted.
									Pair(LicenseStatus.EXPIRING, expiring)
								}
								else
									Pair(LicenseStatus.OK, expiring)
							}
						}
					}
				}
			}
		}
	}
}
