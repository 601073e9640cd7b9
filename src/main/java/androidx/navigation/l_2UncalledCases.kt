/*
 * A no-argument function object whose a field picks what to do with b: a deep-link call, a
 * messaging-screen event, mapping payments to id/name pairs, reading a reconciliation amount,
 * invoking a stored view callback, or decoding an image. The decode branch, which every a above 7
 * reaches, first reads only the bounds through a peeked buffer. It then decides whether to read
 * EXIF orientation, sets color and config options, and derives a power-of-two sample size plus a
 * density ratio for the remaining scale. Finally it decodes, redraws the bitmap through a matrix
 * when flipped or rotated, and wraps it in a drawable flagged when sampled or scaled. After each
 * decoder pass, source.a is checked and thrown if non-null.
 */
package androidx.navigation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.dal.payment.entity.DAOCustomPayment
import java.math.BigDecimal
import kotlin.math.roundToInt
import okio.Okio
import zendesk.messaging.android.internal.conversationscreen.b_2
import zendesk.messaging.android.internal.conversationscreen.c
import zendesk.messaging.android.internal.syvator.SyvaTorView
import zendesk.ui.android.conversation.item.ItemView

/**
 * Kinds R8 merged into l_2 besides kind 1 (the home items list's width): navigation, messaging-UI,
 * payment and image-decoding lambdas that no file constructs. Kept out of the build. A b of the wrong
 * type throws ClassCastException, and any a above 7 falls through to the image decode.
 */
class l_2UncalledCases(@JvmField val b: Any, @JvmField val a: Int) : Function0<Any?> {
        /**
         * Returns the branch's value; branches run only for their effect return Unit.
         */
        override fun invoke(): Any? {
            return when (a) {
                0 -> {
                    val navDeepLink = b as NavDeepLink
                    NavDeepLink.a(navDeepLink)
                }
                2 -> {
                    val conversationScreenContext = b as c
                    conversationScreenContext.j.e(b_2.i_2)
                    Unit
                }
                3 -> {
                    val payments = b as ArrayList<DAOCustomPayment>
                    // The list is presized to the payment count and keeps the payments' order; ids
                    // and descriptions may be null in the pairs.
                    val pairs = ArrayList<Pair<String?, String?>>(payments.size)
                    for (paymentModel in payments) {
                        val paymentId = paymentModel.getId()
                        val name = paymentModel.getLocalizedDescription()
                        pairs.add(Pair(paymentId, name))
                    }
                    pairs
                }
                4 -> {
                    val itemView = b as ItemView
                    itemView.c_3.javaClass
                    Unit
                }
                5 -> {
                    val reconciliationData = b as ReconciliationTaxDepartment
                    // Returns the original deferred-receipts amount as read, without rounding.
                    val amount: BigDecimal = reconciliationData.getOriginalDeferredReceiptsAmount()
                    amount
                }
                6 -> {
                    val result = b as tq.i_2
                    tq.e.j(result)
                }
                7 -> {
                    val screenView = b as SyvaTorView
                    // Invokes the callback stored at screenView.a.d.
                    screenView.a.d.invoke()
                    Unit
                }
                else -> {
                    // Decodes the image described by b; the whole stream is read once for bounds,
                    // optionally again for EXIF, then once for pixels.
                    val imageRequest = b as w.b_2
                    val decodeBoundsOptions = BitmapFactory.Options()
                    val conversion = imageRequest.b
                    val imageSource = imageRequest.a
                    val sourceToClose = imageSource.f()
                    val source = w.b_2.b_3(sourceToClose)
                    val buffer = Okio.buffer(source)

                    // The bounds-only pass fills outWidth, outHeight, outMimeType and outConfig
                    // without allocating pixels; reading through peek() leaves the buffered bytes
                    // for later reads.
                    decodeBoundsOptions.inJustDecodeBounds = true
                    BitmapFactory.decodeStream(buffer.peek().inputStream(), null, decodeBoundsOptions)

                    val decodeBoundsException = source.a
                    if (decodeBoundsException != null) {
                        throw decodeBoundsException
                    }

                    // Turned off again so the final decode allocates a bitmap.
                    decodeBoundsOptions.inJustDecodeBounds = false

                    // EXIF data is read only when the policy and the MIME type allow it
                    val outMimeType = decodeBoundsOptions.outMimeType
                    val exifCompatible = outMimeType != null && outMimeType in w.l_2.a
                    // RESPECT_PERFORMANCE reads EXIF only for MIME types in w.l_2.a, IGNORE never
                    // reads it, and RESPECT_ALL always does. When EXIF is skipped, the orientation
                    // is NONE.
                    val readExif = when (imageRequest.d) {
                        w.j.RESPECT_PERFORMANCE -> exifCompatible
                        w.j.IGNORE -> false
                        w.j.RESPECT_ALL -> true
                    }
                    val exifOrientation = if (readExif) {
                        // A further peek, so EXIF parsing does not consume the bytes the pixel
                        // decode needs.
                        val exifInterface = ExifInterface(w.i_2(buffer.peek().inputStream()))
                        w.h_2(exifInterface.isFlipped(), exifInterface.getRotationDegrees())
                    } else {
                        w.h_2.NONE
                    }

                    val decodeStreamException = source.a
                    if (decodeStreamException != null) {
                        throw decodeStreamException
                    }

                    decodeBoundsOptions.inMutable = false
                    if (Build.VERSION.SDK_INT >= 26) {
                        // The preferred color space is set only on API 26 and above, and only when
                        // one was given.
                        conversion.c?.let { decodeBoundsOptions.inPreferredColorSpace = it }
                    }
                    decodeBoundsOptions.inPremultiplied = conversion.h

                    val context = conversion.a
                    val size = conversion.d
                    var config = conversion.b
                    // Any flip or positive rotation forces ARGB_8888 when no config was given or
                    // j0.a_2.b(config) is true, since the redraw below creates the target with the
                    // decoded bitmap's config.
                    if ((exifOrientation.a || exifOrientation.b > 0) && (config == null || j0.a_2.b(config))) {
                        config = Bitmap.Config.ARGB_8888
                    }
                    // With conversion.g set, a JPEG drops from ARGB_8888 to RGB_565. This also
                    // applies after the rotation rule above has chosen ARGB_8888.
                    if (conversion.g && config == Bitmap.Config.ARGB_8888 && decodeBoundsOptions.outMimeType == "image/jpeg") {
                        config = Bitmap.Config.RGB_565
                    }
                    // A source decoded as RGBA_F16 keeps that depth unless HARDWARE was requested.
                    decodeBoundsOptions.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 && decodeBoundsOptions.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                    val sampledSource = imageSource.e()
                    // For an original-size request from a w.v_2 source, scaling comes from density
                    // alone: the decoder scales by densityDpi over c. For example, c = 160 on a
                    // 480 dpi screen triples each side.
                    if (sampledSource is w.v_2 && size == f0.g.ORIGINAL) {
                        decodeBoundsOptions.inSampleSize = 1
                        decodeBoundsOptions.inScaled = true
                        decodeBoundsOptions.inDensity = sampledSource.c
                        decodeBoundsOptions.inTargetDensity = context.resources.displayMetrics.densityDpi
                    } else {
                        val rawWidth = decodeBoundsOptions.outWidth
                        val rawHeight = decodeBoundsOptions.outHeight
                        // Unknown bounds (zero or negative) skip both sampling and scaling.
                        if (rawWidth <= 0 || rawHeight <= 0) {
                            decodeBoundsOptions.inSampleSize = 1
                            decodeBoundsOptions.inScaled = false
                        } else {
                            // With 90 or 270 degrees of rotation, width and height swap, so
                            // targets are compared with the image as it will be shown.
                            val swappedSize = exifOrientation.b == 90 || exifOrientation.b == 270
                            val imageWidth = if (swappedSize) rawHeight else rawWidth
                            val imageHeight = if (swappedSize) rawWidth else rawHeight
                            val targetScale = conversion.e

                            val targetWidth = if (size == f0.g.ORIGINAL) imageWidth else j0.m_2.e(size.a, targetScale)
                            val targetHeight = if (size == f0.g.ORIGINAL) imageHeight else j0.m_2.e(size.b, targetScale)

                            // highestOneBit keeps each ratio a power of two. For a 4000×3000 image
                            // and a 1000×1000 target, 4 stays 4 and 3 becomes 2; FIT then takes 4
                            // and FILL takes 2.
                            val widthInSampleSize = Integer.highestOneBit(imageWidth / targetWidth)
                            val heightInSampleSize = Integer.highestOneBit(imageHeight / targetHeight)
                            // A target larger than the image gives a ratio of 0, and
                            // highestOneBit(0) is 0, so coerceAtLeast(1) means no sampling.
                            val inSampleSize = when (targetScale) {
                                f0.f.FIT -> widthInSampleSize.coerceAtLeast(heightInSampleSize)
                                f0.f.FILL -> widthInSampleSize.coerceAtMost(heightInSampleSize)
                            }.coerceAtLeast(1)
                            decodeBoundsOptions.inSampleSize = inSampleSize

                            // Continuing the example: FIT with a sample of 4 gives 1000×750,
                            // scales 1.0 and 1.33, min 1.0. FILL with a sample of 2 gives
                            // 2000×1500, scales 0.5 and 0.67, max 0.67.
                            val sampledWidth = imageWidth / inSampleSize.toDouble()
                            val sampledHeight = imageHeight / inSampleSize.toDouble()
                            val widthScale = targetWidth / sampledWidth
                            val heightScale = targetHeight / sampledHeight
                            var scale = when (targetScale) {
                                f0.f.FIT -> minOf(widthScale, heightScale)
                                f0.f.FILL -> maxOf(widthScale, heightScale)
                            }
                            // With conversion.f set, upscaling is capped, so the decoded size
                            // never grows past the sampled size.
                            if (conversion.f && scale > 1) {
                                scale = 1.0
                            }

                            // The remaining scale is applied by the decoder through the density ratio
                            val isSampled = scale == 1.0
                            decodeBoundsOptions.inScaled = !isSampled
                            if (!isSampled) {
                                if (scale > 1) {
                                    // The ratio is encoded with Int.MAX_VALUE on one side to keep
                                    // precision. For example, scale 0.67 gives inDensity = MAX and
                                    // inTargetDensity ≈ 0.67·MAX.
                                    decodeBoundsOptions.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                                    decodeBoundsOptions.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    decodeBoundsOptions.inDensity = Int.MAX_VALUE
                                    decodeBoundsOptions.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                                }
                            }
                        }
                    }

                    // use closes the buffer, and with it the source, once this last decode pass
                    // returns.
                    val rawBitmap = buffer.use { BitmapFactory.decodeStream(it.inputStream(), null, decodeBoundsOptions) }
                    val decodeException = source.a
                    if (decodeException != null) {
                        throw decodeException
                    }
                    // A null bitmap with no stored exception means the bytes were not a format
                    // BitmapFactory recognises.
                    if (rawBitmap == null) {
                        throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the " +
                                "input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                    }
                    // Stamps the bitmap with the screen density so drawing does not rescale it
                    // again.
                    rawBitmap.density = context.resources.displayMetrics.densityDpi

                    // Mirrors horizontally when a is set and rotates by b degrees when b is
                    // positive, both around the bitmap centre.
                    val bitmap = if (exifOrientation.a || exifOrientation.b > 0) {
                        val matrix = Matrix()
                        val centerX = rawBitmap.width / 2f
                        val centerY = rawBitmap.height / 2f
                        if (exifOrientation.a) matrix.postScale(-1f, 1f, centerX, centerY)
                        if (exifOrientation.b > 0) matrix.postRotate(exifOrientation.b.toFloat(), centerX, centerY)
                        val rectF = RectF(0f, 0f, rawBitmap.width.toFloat(), rawBitmap.height.toFloat())
                        matrix.mapRect(rectF)
                        // Shifts the mapped bounds back to the origin. For example, rotating a w×h
                        // bitmap by 90° about its centre leaves left at (w−h)/2 and top at
                        // (h−w)/2.
                        if (rectF.left != 0f || rectF.top != 0f) {
                            matrix.postTranslate(-rectF.left, -rectF.top)
                        }
                        // A quarter-turn swaps the target's width and height, and a missing config
                        // falls back to ARGB_8888.
                        val targetBitmap = if (exifOrientation.b == 90 || exifOrientation.b == 270) {
                            Bitmap.createBitmap(
                                rawBitmap.height,
                                rawBitmap.width,
                                rawBitmap.config ?: Bitmap.Config.ARGB_8888
                            )
                        } else {
                            Bitmap.createBitmap(
                                rawBitmap.width,
                                rawBitmap.height,
                                rawBitmap.config ?: Bitmap.Config.ARGB_8888
                            )
                        }
                        val canvas = Canvas(targetBitmap)
                        canvas.drawBitmap(rawBitmap, matrix, w.k.a)
                        // The decoded bitmap is recycled once drawn, and only the new one is
                        // returned.
                        rawBitmap.recycle()
                        targetBitmap
                    } else {
                        rawBitmap
                    }
                    // The flag is true when the image was sampled down or density-scaled, that is,
                    // when it differs from the source's pixel size.
                    w.e(BitmapDrawable(context.resources, bitmap), decodeBoundsOptions.inSampleSize > 1 || decodeBoundsOptions.inScaled)
                }
            }
        }
    }
