/*
 * Saves a new document numbering from the description held in the view model's prefixSubject. The
 * description becomes a prefix or a suffix according to its numbering type. It is stored through
 * StorageManager on an acquired database, and an idle ViewState is posted on the default EventBus.
 */
package app.billing

import app.db.migration.DatabaseManager
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingImpl
import com.torvifen.cassanova.bl.storage.StorageManager
import com.torvifen.cassanova.lite.viewmodel.DescriptionResult
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import androidx.lifecycle.ViewModel
import org.greenrobot.eventbus.EventBus
import app.config.AppType
import app.document.DocumentType
import app.document.DocumentTypeNames
import app.exceptions.StorageException
import app.state.ViewState
import app.service.ServiceException
import app.util5.DeviceLicenseUtils
import java.util.Date
import java.util.concurrent.Callable

/**
 * Runs one view-model action chosen by kind. The argument's type depends on kind, and any kind
 * other than 0, 1 or 2 is a payment-device update.
 * Kind 2 (the new numbering's save, run by app.callbacks.ColumnFilter id 2) is the kind a file
 * constructs; the others are kept out in ViewModelTaskUncalledCases.kt.
 */
class ViewModelTask(
  val target: ViewModel,
  val argument: Any?,
  val kind: Int
) : Callable<Any> {

  /**
   * Any kind other than 2 throws IllegalArgumentException. A target or argument of another type
   * fails its cast with ClassCastException.
   */
  @Throws(StorageException::class)
  override fun call(): Any? =
    when (kind) {
      2 -> { // save
        target as DocumentNumberingViewModel

        val ty = argument as DocumentType
        val subject = target.prefixSubject

        val st = subject.value
        when {
          st == null -> DescriptionResult.Failure
          // Null and empty descriptions both stop here, before any database work.
          st.description.isNullOrEmpty() -> DescriptionResult.EmptyDescription
          else -> {
            // At most one of prefix and suffix is set, and a type that is neither PREFIX nor
            // SUFFIX leaves both null. A new UUID and the current Date make each save a fresh live
            // record.
            val number = DocumentNumberingImpl()
              .setPrefix(if (st.documentNumberingType == DocumentNumberingType.PREFIX)
                st.description else null)
              .setSuffix(if (st.documentNumberingType == DocumentNumberingType.SUFFIX)
                st.description else null)
              .setDocumentType(DocumentTypeNames.typeName(ty))
              .setVisibility(AppType.CASSANOVA.toString())
              .setLastUpdate(Date())
              .setLive(true)
              .setId(DeviceLicenseUtils.newUuid())

            try {
              val db = DatabaseManager.getInstance().acquire()
              try {
                StorageManager.getInstance().saveDocumentNumbering(false, number, db)
                val bus = EventBus.getDefault()
                // Posted only after saveDocumentNumbering returns without throwing, and before
                // release.
                bus.post(ViewState.Idle.INSTANCE)
              } finally {
                DatabaseManager.getInstance().release()
              }
              DescriptionResult.Success(number)
            } catch (e: ServiceException) {
              // Only ServiceException maps to Failure; other exceptions reach the caller.
              DescriptionResult.Failure
            }
          }
        }
      }
      else -> throw IllegalArgumentException("no kind " + kind)
    }
}
