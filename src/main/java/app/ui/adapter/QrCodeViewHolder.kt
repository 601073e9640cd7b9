/*
 * Binds a PrinterSettings row: the address goes in message, and when a department mapping exists
 * its qr string is drawn as a QR bitmap in icon. While qr is null, the spinner is shown instead.
 * Without a mapping, only the message changes.
 */
package app.ui.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import app.payment2.PrinterSettings
import app.ui.binding.LoadingItemBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

class QrCodeViewHolder(val binding: LoadingItemBinding) : BindingViewHolder<PrinterSettings>(binding) {
    override fun accept(position: Int, item: PrinterSettings) {
        val message = binding.message
        val progress = binding.progress
        val icon = binding.icon

        message.text = item.address
        item.departmentMapping?.let { mapping ->
            val qr = mapping.qr
            if (qr == null) {
                progress.visibility = View.VISIBLE
                icon.visibility = View.GONE
                // This returns from accept itself, since let is inline.
                return
            }

            val writer = MultiFormatWriter()
            try {
                // The size is read back from the matrix below rather than assumed to be 200.
                val bitMatrix: BitMatrix = writer.encode(qr, BarcodeFormat.QR_CODE, 200, 200)
                val width: Int = bitMatrix.width
                val height: Int = bitMatrix.height
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset: Int = y * width
                    for (x in 0 until width) {
                        // Pixels are row-major: with width 200, module (3, 2) lands at index 403.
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
