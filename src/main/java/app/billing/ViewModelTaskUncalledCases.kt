/*
 * Runs one of three screen actions on the given view model, chosen by kind, with argument cast to
 * what that action expects. Kind 0 sets an invoice's organization, kind 1 sets a credit note's
 * number, and any other kind marks a payment device not live and saves it. Kinds 0 and 1 emit only
 * when a current state exists and the value actually differs, so repeating the same value emits
 * nothing. Both of those kinds return Unit. A StorageException from the device save propagates to
 * the caller.
 */
package app.billing

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.db.migration.DatabaseManager
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingImpl
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsInvoiceViewModel
import com.torvifen.cassanova.lite.viewmodel.CreditNoteOnReceiptViewModel
import com.torvifen.cassanova.lite.viewmodel.DescriptionResult.DescriptionFailure
import com.torvifen.cassanova.lite.viewmodel.DescriptionResult.DescriptionSuccess
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import com.torvifen.cassanova.lite.viewmodel.DescriptionResult.EmptyDescription
import com.torvifen.cassanova.lite.viewmodel.PaymentDevicesViewModel
import org.greenrobot.eventbus.EventBus
import app.doctype.DocumentType
import app.document.DocumentTypeNames
import app.exceptions.StorageException
import app.origin.Origin
import app.state.ViewState
import app.service.ServiceException
import app.util5.DeviceLicenseUtils
import java.util.Date
import java.util.concurrent.Callable

/**
 * Kinds R8 merged into ViewModelTask besides kind 2 (the new document numbering's save, which
 * app.callbacks.ColumnFilter id 2 runs): screen actions that no file constructs (over members the
 * view models lack). Kept out of the build.
 */
class ViewModelTaskUncalledCases(
  val target: ViewModel,
  val argument: Any?,
  val kind: Int
) : Callable<Any> {

  @Throws(StorageException::class)
  override fun call(): Any? =
    when (kind) {
      0 -> { // setOrganization
        target as BillPaymentsInvoiceViewModel
        val organization = argument as Organization?
        val subject = target.resultSubject
        val result = subject.currentValue()
        // Organizations are compared by id, so a different object with the same id counts as no
        // change, and so does null against null. A null current result means nothing is emitted.
        if (result != null && result.organization?.id != organization?.id) {
          // The new model copies every other field from the current result, so only the
          // organization changes.
          subject.emit(
            BillPaymentsInvoiceModel(
              customer = result.customer,
              organization = organization,
              number = result.number,
              hintNumber = result.hintNumber,
              documentNumberingModel = result.documentNumberingModel,
              documentNumberingDescription = result.documentNumberingDescription
            )
          )
        }
        Unit
      }
      1 -> { // setNumber
        target as CreditNoteOnReceiptViewModel
        val number = argument as Long?
        val subject = target.creditNoteState.subject
        val state = subject.currentValue()
        // For example, a current number of 5 with an argument of 5 emits nothing. An argument of
        // null against 5 emits a copy whose number is null.
        if (state != null && state.number != number) {
          subject.emit(state.copy(number = number))
        }
        Unit
      }
      else -> {
        target as PaymentDevicesViewModel
        val device = argument as AlroVio
        val sh = target.storageHandle
        // These changes are made on the device object passed in, so the caller's object shows them
        // even if saveAlroVio throws.
        device.setLive(false)
        device.setClock(null)
        device.lastUpdate = Date()
        sh.saveAlroVio(device)
        // The broadcast is sent only when saveAlroVio returns without throwing. Its Boolean result
        // is what call returns for this kind.
        LocalBroadcastManager.getInstance(target.context)
          .sendBroadcast(Intent("ACTION_PAYMENT_DEVICES_CHANGED"))
      }
    }
}
