/*
 * Runs one of three jobs chosen by kind; each casts its captured first and second values and
 * returns Unit. Kind 0 saves a category as a non-live local change, and kind 2 passes a payment
 * result to the current step of an InvoiceProcedureMachine. Any other kind reads a returning
 * payment intent and publishes the result through the PostepaySmartPosHelper streams.
 */
package app.billing

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.bl.payment.device.entity.impl.AlroVioResultImpl
import com.torvifen.cassanova.lite.common.InvoiceProcedureMachine
import com.torvifen.cassanova.lite.common.PostepaySmartPosHelper
import com.torvifen.cassanova.lite.viewmodel.CategoriesViewModel
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel
import org.json.JSONObject
import app.printing2.ReceiptPrinting
import app.payment.procedure.SubProcedure
import app.payment2.ValueHolder
import app.sorting.ServiceException
import app.procedure.unwrap
import java.io.FileInputStream
import java.util.Date
import java.util.concurrent.Callable

class ActionTask(val kind: Int, val first: Any?, val second: Any?) : Callable<Any?> {
    @Throws(ServiceException::class)
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val receiptViewModel = first as CategoriesViewModel?
                val category = second as Category?
                val dao = receiptViewModel!!.storageHandle
                category!!.setLive(false)
                category.setClock(null)
                category.setLocal(true)
                category.setLastUpdate(Date())

                dao.saveCategory(category)
                Unit
            }
            2 -> {
                val invoiceController = first as InvoiceProcedureMachine?
                val payment = second as AlroVioResult?

                val currentProcedure = invoiceController!!.currentProcedure
                // If there is no procedure or no current step, there is nothing to deliver.
                val maybeSubProcedure = currentProcedure?.getCurrentStepOrNull()?.unwrap()

                // Only the SubProcedure class is checked; the type argument is erased, so the
                // payment is never type-checked against the step.
                @Suppress("UNCHECKED_CAST")
                val subProcedure = maybeSubProcedure as? SubProcedure<AlroVioResult?>
                subProcedure?.accept(payment)
                Unit
            }
            else -> {
                val intent = first as Intent?
                val handler = second as PostepaySmartPosHelper?

                val context: Context = handler!!.application
                // Intents whose data scheme or authority differ from the two string resources are
                // ignored and emit nothing.
                if (intent!!.data?.scheme == context.getString(R.string.postepay_result_intent_data_scheme) &&
                                intent.data?.authority == context.getString(R.string.postepay_result_intent_data_authority)) {
                    // The match ignores case, so "approved" also counts; a missing result
                    // parameter gives false.
                    val result = "APPROVED".equals(intent.data?.getQueryParameter("result"), ignoreCase = true)
                    val uri = intent.extras?.getParcelable<Uri>("extendedUri")

                    val paymentResult = AlroVioResultImpl()
                    paymentResult.setResult(result)
                    // A missing extendedUri, a file that cannot be opened or JSON without a
                    // receipt field all become null here instead of throwing.
                    val readResult = kotlin.runCatching {
                        context.contentResolver.openFileDescriptor(uri!!, "r")!!.use {
                            FileInputStream(it.fileDescriptor).use { stream ->
                                val data = ByteArray(stream.available())
                                stream.read(data)
                                JSONObject(String(data, Charsets.UTF_8)).getString("receipt")
                            }
                        }
                    }.getOrNull()
                    paymentResult.setCardTransactionReceipt(readResult)
                    // Events get the receipt only when it was read; the state holder still
                    // receives the payment result either way.
                    readResult?.let { handler.events.onNext(it) }

                    val callback = handler.stateHolder
                    callback.onNext(ValueHolder(paymentResult))
                }

                Unit
            }
        }
    }
}
