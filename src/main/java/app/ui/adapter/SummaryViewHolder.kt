/*
 * Holder for two row kinds chosen by type. Type 0 binds a PrinterSettings into a
 * ProgressItemBinding, showing its address and either a spinner or a QR image of its department
 * mapping's qr string. Any other type binds a DocumentDescription into an ItemReceiptBinding. The
 * secondary constructors set type from the binding class, so the casts in accept match the binding
 * passed in.
 */
package app.ui.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.viewbinding.ViewBinding
import app.billing.DocumentDescription
import app.payment2.PrinterSettings
import app.ui.binding.ItemReceiptBinding
import app.ui.binding.ProgressItemBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

class SummaryViewHolder(val binding: ViewBinding, val type: Int) : BindingViewHolder<Any?>(binding) {

    constructor(binding: ItemReceiptBinding) : this(binding, 1)

    constructor(binding: ProgressItemBinding) : this(binding, 0)

    /**
     * The value must match the type, PrinterSettings for 0 and DocumentDescription otherwise, or
     * the cast throws.
     */
    override fun accept(position: Int, value: Any?) {
        when (type) {
            0 -> {
                val item = value as PrinterSettings
                val progressBinding = binding as ProgressItemBinding
                val message = progressBinding.message
                val progress = progressBinding.progress
                val icon = progressBinding.icon

                message.text = item.address
                // A null mapping leaves progress and icon as they were; a null qr shows the
                // spinner and hides the icon.
                item.departmentMapping?.let { mapping ->
                    val qr = mapping.qr
                    if (qr == null) {
                        progress.visibility = View.VISIBLE
                        icon.visibility = View.GONE
                    } else {
                        val writer = MultiFormatWriter()
                        try {
                            // The QR is requested at 200×200 and drawn from the matrix's own size,
                            // black for set modules and white otherwise, at index y * width + x.
                            val bitMatrix: BitMatrix = writer.encode(qr, BarcodeFormat.QR_CODE, 200, 200)
                            val width: Int = bitMatrix.width
                            val height: Int = bitMatrix.height
                            val pixels = IntArray(width * height)
                            for (y in 0 until height) {
                                val offset: Int = y * width
                                for (x in 0 until width) {
                                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                                }
                            }
                            val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                            icon.setImageBitmap(bitmap)
                        } catch (e: WriterException) {
                            e.printStackTrace()
                        }
                        progress.visibility = View.GONE
                        icon.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                val document = value as DocumentDescription
                val receiptBinding = binding as ItemReceiptBinding
                val description = receiptBinding.descriptionText
                description.text = document.description
                val date = receiptBinding.dateText
                date.text = document.date
                val account = receiptBinding.amountText
                // amountText receives the account name.
                account.text = document.accountName
                val icon = receiptBinding.selectIcon
                // The selection icon is always hidden in this row.
                icon.visibility = View.GONE
            }
        }
    }
}
