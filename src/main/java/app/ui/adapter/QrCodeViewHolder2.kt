/*
 * Shows a printer setting's address and renders its username as a QR code bitmap drawn with ZXing,
 * with a copy button that puts the same text on the clipboard. A blank username shows only the
 * progress bar, a null one hides both progress and content, and an encoding failure shows the
 * content without the image. After a successful render, an RxJava interval is started; its
 * subscription is kept in disposable and disposed on the next accept.
 */
package app.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import app.payment2.PrinterSettings
import app.ui.binding.ImageStatusBinding
import java.util.concurrent.TimeUnit
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects

class QrCodeViewHolder2(private val binding: ImageStatusBinding) :
    BindingViewHolder<PrinterSettings>(binding) {
    /**
     * Holds the current interval subscription; accept disposes it before starting another, so a
     * recycled holder never runs two at once.
     */
    private var disposable: Disposable? = null
    /**
     * Shared across binds because each tick lowers it: if a holder is rebound after 10 ticks, the
     * next interval is limited to 20, and at 0 take(0) completes at once.
     */
    private var retryCount = 30
    override fun accept(position: Int, item: PrinterSettings) {
        val setting = item

        disposable?.let { it.dispose() }
        disposable = null
        binding.run {
            val statusText = statusText
            val statusImage = statusImage
            val container = contentGroup
            val progress = progressBar
            statusText.setText(setting.address)
            setting.username?.let { url ->
                if (url.isBlank()) {
                    progress.visibility = View.VISIBLE
                    container.visibility = View.GONE
                } else {
                    try {
                        val writer = MultiFormatWriter()
                        val size = 200
                        // 200 is the requested width and height; w and h are read back from the
                        // matrix.
                        val bitMatrix: BitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, size, size)

                        val w = bitMatrix.width
                        val h = bitMatrix.height

                        // One pixel per matrix module: black when set, white otherwise
                        val pixels = IntArray(w * h)
                        var offset = 0
                        // Pixels are written row by row, with offset at the start of row y, so
                        // with w = 200 row 3 starts at index 600.
                        for (y in 0 until h) {
                            for (x in 0 until w) {
                                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                            }
                            offset += w
                        }

                        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

                        // Stride w matches the row layout of pixels.
                        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
                        statusImage.setImageBitmap(bitmap)
                        statusImage.visibility = View.VISIBLE
                        progress.visibility = View.GONE
                        container.visibility = View.VISIBLE

                        scheduleRefresh(setting)
                    } catch (e: WriterException) {
                        e.printStackTrace()
                        progress.visibility = View.GONE
                        container.visibility = View.VISIBLE
                        statusImage.visibility = View.GONE
                    }
                }
            } ?: run {
                progress.visibility = View.GONE
                container.visibility = View.GONE
            }
        }
    }

    private fun scheduleRefresh(setting: PrinterSettings) {
        // Ticks once per second, limited to retryCount ticks
        val unit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Both the delay and the period come to one second, so the first tick arrives one second
        // after subscribing.
        val source = Observable.interval(Math.max(0L, 1L), Math.max(0L, 1L), unit, scheduler)
        val count = retryCount.toLong()
        if (count < 0L) {
            throw IllegalArgumentException("count >= 0 required but it was $count")
        }
        val observable = source.take(count)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        disposable = observable.subscribe(
            {
                retryCount--
            },
            {
                    error: Throwable -> error.printStackTrace()
            },
            {
            }
        )
        // The copy listener is set only here, after a successful encode.
        binding.actionButton.setOnClickListener {
            setting.username?.let {
                val clipboard = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText(setting.address, it))
            }
        }
    }
}
