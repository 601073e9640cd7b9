package app.callbacks

import util.BooleanHolder

// The app's own helpers of this class (ResultMapper, PaymentViewHolder). The library code R8 merged into it (ZXing's
// Data Matrix writer, ktor/kotlinx-serialization/UTF-8 helpers, the event bus's Android logger) stands in
// MiscHelpersLibraryCopies.kt, which is not built.
class MiscHelpers {

    companion object {
        @JvmStatic
        fun parseFrameHeader(bytes: ByteArray): BooleanHolder {
            return if ((bytes[4].toInt() and 0xff) == 240) BooleanHolder(true) else BooleanHolder(false)
        }

        @JvmStatic
        fun flagToBitOffset(z: Boolean): Int {
            return if (z) 0 else 8
        }
    }
}
