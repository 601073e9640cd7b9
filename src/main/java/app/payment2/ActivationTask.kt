/*
 * Runs one of two jobs chosen by mode, casting owner, firstArg and secondArg to the types that job
 * needs. Mode 0 searches the stored document numberings for a document type and keeps those the
 * printer configured for that type accepts. It publishes the resulting selection list to the
 * owner's numbering cache and returns UnitValue. Any other mode activates this device with the
 * backend for a sales point and license, updates the license's device licenses, and saves the
 * activation and company details. It returns the activation wrapped with left(), or an error value
 * wrapped with right().
 */
package app.payment2

import android.content.Context
import api.ServiceException as BackendException
import app.bill.toErrorType
import app.service.ServiceException as DataAccessException
import app.db.migration.DatabaseManager
import app.db.numbering.DocumentNumberingRetriever
import app.document.DocumentType
import app.document.DocumentTypeNames
import app.documents.numbering.DocumentNumberingService
import app.printing2.PrinterException
import app.printing2.ReceiptPrinting
import app.result.left
import app.result.right
import app.sorting.ServiceException
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingFilterImpl
import com.torvifen.cassanova.bl.managment.entity.impl.CompanyInfoImpl
import com.torvifen.cassanova.bl.service.api.entity.impl.DeviceActivationImpl
import com.torvifen.cassanova.bl.service.entity.License
import com.torvifen.cassanova.bl.service.entity.SalesPoint
import com.torvifen.cassanova.bl.service.entity.impl.ActivationImpl
import com.torvifen.cassanova.lite.common.DocumentNumberingManager
import com.torvifen.cassanova.lite.repository.ActivationRepository
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingSelection
import com.torvifen.cassanova.storage.StorageHandle
import coroutines.UnitValue
import useractions.ServiceError as UserActionError
import java.util.concurrent.Callable

class ActivationTask(val owner: Any, val firstArg: Any, val secondArg: Any, val mode: Int) :
  Callable<Any> {

  override fun call(): Any {
    when (mode) {
      // publishes the numberings the configured printer accepts for the document type
      0 -> {
        // These are smart casts, so an owner or argument of the wrong type throws
        // ClassCastException before any work is done.
        owner as DocumentNumberingManager
        firstArg as DocumentType
        secondArg as Context
        val set = owner.documentNumberingCache
        // The filter limits the search to numberings whose document type name matches firstArg.
        val i =
            DocumentNumberingFilterImpl().setDocumentType(DocumentTypeNames.typeName(firstArg))
        StorageHandle.getInstance()
        // The connection acquired here is released in the finally block on every path, including
        // when search throws.
        val sb = DatabaseManager.getInstance().acquire()
        val qres =
            try {
              val docnumberingretriever = DocumentNumberingRetriever(sb)
              val documentNumberingService = DocumentNumberingService(docnumberingretriever)
              documentNumberingService.search(null, null, i)
            } catch (e: DataAccessException) {
              // Only data access failures are turned into this ServiceException with a fixed
              // message, and the original exception is not attached; any other exception
              // propagates unchanged.
              throw ServiceException("application exception")
            } finally {
              DatabaseManager.getInstance().release()
            }

        val seq = mutableListOf<DocumentNumberingSelection>()
        // Result starts as the empty list seq, so every early return from the selection block
        // publishes an empty list.
        var result: List<DocumentNumberingSelection> = seq
        run selection@{
          val idPrinter =
              when (firstArg) {
                DocumentType.INVOICE -> StorageHandle.getInstance().getInvoiceDocumentSettings().idPrinter
                DocumentType.CREDIT_NOTE_ON_RECEIPT ->
                    StorageHandle.getInstance().getReceiptDocumentSettings().idPrinter
                else -> return@selection
              }
          // With no printer configured, seq stays empty and an empty list is published.
          if (idPrinter != null) {
            try {
              val driver = ReceiptPrinting.getPrinterDriver(secondArg as Context, idPrinter)
              // When the driver does not support this document type's model, no numbering is
              // offered at all.
              if (!driver.isModelSupported(DocumentTypeNames.typeName(firstArg as DocumentType))) {
                return@selection
              }
              val value = qres.records
              for (v in value) {
                if (driver.isNumberingValid(v)) {
                  seq.add(DocumentNumberingSelection.Existing(v))
                }
              }
              // The Empty and New entries are added only after every record has been checked; for
              // example, valid records A and B give [Empty, Existing(A), Existing(B), New].
              seq.add(0, DocumentNumberingSelection.Empty)
              seq.add(DocumentNumberingSelection.New)
            } catch (e: PrinterException) {
              // keeps the entries collected so far
            }
          }
          // If the driver throws partway, this copy holds only the Existing entries collected so
          // far, without Empty or New.
          result = seq.toList()
        }
        // The list is published on every path through this mode, even when it is empty.
        set.onNext(result)
      }
      // activates this device on the sales point with the given license
      else -> {
        // These casts sit outside the try, so a type mismatch propagates instead of being mapped
        // to an error value.
        owner as ActivationRepository
        firstArg as SalesPoint
        secondArg as License
        return@call try {
          // The new device is linked to the sales point's id before it is sent for activation.
          val device = owner.createDevice()
          val deviceLicense =
              owner.backendService.activateDevice(
                  DeviceActivationImpl()
                      .setDevice(device.setIdSalesPoint(firstArg.getId()))
                      .setIdLicense(secondArg.id))

          // This guarantees a list exists, so the lookup and the add below operate on a real list.
          if (secondArg.deviceLicenses == null) secondArg.deviceLicenses = mutableListOf()

          // rimuovo la vecchia deviceLicense se presente
          val indexOfDeviceLicense =
              secondArg.deviceLicenses?.indexOfFirst {
                // An entry whose idDevice is null never matches, and only the first match is
                // removed.
                it.idDevice != null && it.idDevice == deviceLicense.idDevice
              } ?: -1
          if (indexOfDeviceLicense != -1) secondArg.deviceLicenses.removeAt(indexOfDeviceLicense)

          // The new license is always appended, so a replaced entry moves to the end; for example,
          // [X(d1), Y(d2)] activated again for d1 becomes [Y(d2), new(d1)].
          secondArg.deviceLicenses?.add(deviceLicense)
          val activation =
              ActivationImpl()
                  .setDemo(false)
                  .setAccount(owner.backendService.account)
                  .setLicenseEntity(secondArg)
                  .setLicenseId(secondArg.id)
                  .setSalesPoint(firstArg)
                  .setSalesPointId(firstArg.id)
          // The activation is saved before the company info, so a failure while saving the company
          // info leaves the activation stored and is reported as UNEXPECTED_ERROR.
          owner.activationManager.saveActivation(activation)
          owner.storageHandle.saveCompanyInfo(
              CompanyInfoImpl().apply {
                setBrand(firstArg.brand)
                setName(firstArg.name)
                setStreet(firstArg.street)
                setCity(firstArg.city)
                setZipcode(firstArg.zipcode)
                setDistrict(firstArg.district)
                setVatNumber(firstArg.vatNumber)
                setPhoneNumber(firstArg.phoneNumber)
                setEmail(firstArg.email)
              })
          activation.left()
        } catch (e: BackendException) {
          // Backend failures are mapped to an error type, while any other throwable becomes
          // UNEXPECTED_ERROR.
          toErrorType(e).right()
        } catch (e: Throwable) {
          UserActionError.UNEXPECTED_ERROR.right()
        }
      }
    }
    // Only mode 0 reaches this line; the activation mode returns its result directly.
    return UnitValue.INSTANCE
  }
}
