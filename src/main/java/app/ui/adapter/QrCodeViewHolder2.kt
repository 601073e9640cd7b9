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

/**
 * Shows a printer setting's address and renders its username as a QR code; each holder keeps at
 * most one refresh subscription.
 */
class QrCodeViewHolder2(private val binding: ImageStatusBinding) :
    BindingViewHolder<PrinterSettings>(binding) {
    private var disposable: ri.k? = null
    private var retryCount = 30
    override fun accept(position: Int, item: PrinterSettings) {
        val setting = item

        // The previous item's subscription is passed to oi.b_2.a and dropped before rebinding, so
        // a recycled holder starts without one.
        disposable?.let { oi.b_2.a(it) }
        disposable = null
        binding.run {
            val statusText = statusText
            val statusImage = statusImage
            val container = contentGroup
            val progress = progressBar
            statusText.setText(setting.address)
            setting.username?.let { url ->
                if (vm.u_2.S(url)) {
                    progress.visibility = View.VISIBLE
                    container.visibility = View.GONE
                } else {
                    try {
                        val writer = b2.j()
                        val size = 200
                        val bitMatrix: i2.b_2 = writer.a(url, b2.a_2.QR_CODE, size, size)

                        // Bitmap width and height come from the returned matrix, not from size.
                        val w = bitMatrix.a
                        val h = bitMatrix.b

                        // One pixel per matrix module: black when set, white otherwise
                        val pixels = IntArray(w * h)
                        // Offset is the start of row y, equal to y * w; for example w = 200 and y
                        // = 3 gives 600.
                        var offset = 0
                        for (y in 0 until h) {
                            for (x in 0 until w) {
                                pixels[offset + x] = if (bitMatrix.c(x, y)) Color.BLACK else Color.WHITE
                            }
                            offset += w
                        }

                        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

                        // A stride of w matches the row layout of pixels.
                        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
                        statusImage.setImageBitmap(bitmap)
                        progress.visibility = View.GONE
                        container.visibility = View.VISIBLE

                        // Refresh is scheduled only after a successful render.
                        scheduleRefresh(setting)
                    } catch (e: b2.t_2) {
                        e.printStackTrace()
                        progress.visibility = View.GONE
                        container.visibility = View.VISIBLE
                        statusImage.visibility = View.GONE
                    }
                }
            } ?: run {
                // Without a username, both the spinner and the content are hidden.
                progress.visibility = View.GONE
                container.visibility = View.GONE
            }
        }
    }

    /**
     * Ticks once per second for retryCount ticks. Each tick lowers retryCount and nothing restores
     * it, so a later call on this holder gets fewer ticks: 30, then 20 after ten ticks.
     */
    private fun scheduleRefresh(setting: PrinterSettings) {
        // Ticks once per second, limited to retryCount ticks
        val unit = TimeUnit.SECONDS
        val scheduler = dj.a_2.b
        pi.b_2.b(unit, "unit is null")
        pi.b_2.b(scheduler, "scheduler is null")
        val source = vi.v_2(Math.max(0L, 1L), Math.max(0L, 1L), scheduler)
        val count = retryCount.toLong()
        // Ticks stop at count, so retryCount does not drop below zero through this path.
        if (count < 0L) {
            throw IllegalArgumentException("count >= 0 required but it was $count")
        }
        val observable = vi.f0_2(source, count)
                .subscribeOn(dj.a_2.c)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        disposable = observable.p(
            {
                retryCount--
            },
            {
                    error -> error.printStackTrace()
            },
            {
            }
        )
        // Copies the username, labelled with the address; the listener is attached only after a QR
        // renders.
        binding.actionButton.setOnClickListener {
            setting.username?.let {
                val clipboard = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText(setting.address, it))
            }
        }
    }
}
