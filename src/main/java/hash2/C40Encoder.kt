/*
 * Gathers static helpers of two kinds: small converters and checks for document numberings,
 * sales-point bindings, account types, sold-by-weight items and payment-device model names, and
 * the arithmetic shared by the digest classes in this package. The digests seed a SyvaTorState
 * with initState and initLengthState and run their own 32-byte rounds. They then hand the
 * remaining bytes to hashLong or hash128, which read up to three whole words and a tail through
 * readTail before squeezing the result. Every hashing helper changes the passed state in place, so
 * callers seed it anew for each input.
 */
package hash2

import android.app.Application
import app.bytes.ByteBuffer2
import binary.BigEndian
import numbers.Int128Pair
import app.printing2.DeliveryType as AccountType
import filter.FullSqlFilter as SalesPointBindingFilter
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingFilterImpl
import com.torvifen.cassanova.bl.items.entity.Sku
import com.torvifen.cassanova.bl.talrotix.entity.SalesPointCircuitBinding
import com.torvifen.cassanova.bl.talrotix.entity.impl.SalesPointCircuitBindingFilterImpl
import com.torvifen.cassanova.dal.documents.entity.DAODocumentNumbering
import com.torvifen.cassanova.dal.documents.entity.impl.DAODocumentNumberingImpl
import com.torvifen.cassanova.dal.talrotix.entity.DAOSalesPointCircuitBinding
import com.torvifen.cassanova.dal.talrotix.entity.impl.DAOSalesPointCircuitBindingImpl
import app.filter3.CustomPaymentFilter

class C40Encoder {
    companion object {
        /**
         * True for both anonymous types and for EMAIL; isAnonymous below is the same check without
         * EMAIL.
         */
        @JvmStatic
        fun isAnonymousOrEmail(type: AccountType): Boolean =
            type == AccountType.ANONYMOUS_TYPE_1 || type == AccountType.ANONYMOUS_TYPE_2 || type == AccountType.EMAIL

        @JvmStatic
        fun isAnonymous(type: AccountType): Boolean =
            type == AccountType.ANONYMOUS_TYPE_1 || type == AccountType.ANONYMOUS_TYPE_2

        @JvmStatic
        fun isSoldByWeight(sku: Sku?): Boolean {
            // A null sku, a null item or a null flag all give false; only an explicit true gives
            // true.
            if (sku?.item?.soldByWeight == true) {
                return true
            }
            return false
        }

        @JvmStatic
        fun toDaoNumbering(numbering: DocumentNumbering?): DAODocumentNumbering? {
            // Null input gives null. Otherwise id, prefix, suffix, document type and visibility
            // are copied field by field, and clock, last update and live go through chained
            // setters whose result is cast back.
            if (numbering != null) {
                val impl = DAODocumentNumberingImpl()
                impl.id = numbering.id
                impl.prefix = numbering.prefix
                impl.suffix = numbering.suffix
                impl.documentType = numbering.documentType
                impl.visibility = numbering.visibility
                return impl.setClock(numbering.clock).setLastUpdate(numbering.lastUpdate)
                    .setLive(numbering.live) as DAODocumentNumbering
            }
            return null
        }

        @JvmStatic
        fun toDaoBinding(binding: SalesPointCircuitBinding): DAOSalesPointCircuitBinding {
            // The non-null counterpart of toDaoNumbering for bindings: the id and the four foreign
            // ids are copied, then clock, last update and live use the same chained-setter
            // pattern.
            val impl = DAOSalesPointCircuitBindingImpl()
            impl.id = binding.id
            impl.idSalesPoint = binding.idSalesPoint
            impl.idCircuit = binding.idCircuit
            impl.idWallet = binding.idWallet
            impl.idAuthenticator = binding.idAuthenticator
            return impl.setClock(binding.clock).setLastUpdate(binding.lastUpdate)
                .setLive(binding.live) as DAOSalesPointCircuitBinding
        }

        /**
         * The ids, the clock and live are copied into the binding writer's criteria, which has no
         * "must be null" conditions: the isNull flags are not carried over.
         */
        @JvmStatic
        fun toBindingFilter(filter: SalesPointCircuitBindingFilterImpl): SalesPointBindingFilter {
            val result = SalesPointBindingFilter()
            result.ids = filter.id
            result.clockEquals = filter.clock
            result.salespointIds = filter.idSalesPoint
            result.circuitIds = filter.idCircuit
            result.walletIds = filter.idWallet
            result.authenticatorIds = filter.idAuthenticator
            result.live = filter.live
            return result
        }

        @JvmStatic
        fun toNumberingFilter(filter: DocumentNumberingFilterImpl): CustomPaymentFilter {
            val result = CustomPaymentFilter()
            // The numbering reader's criteria hold the fields in these slots, as in
            // DocumentNumberingService.search.
            result.ids = filter.id
            result.clock = filter.clock
            result.live = filter.prefix
            result.externalId = filter.suffix
            result.paymentGateway = filter.documentType
            // Unlike toBindingFilter, the two isNull flags are carried over here, into
            // changeEnabled and local.
            result.changeEnabled = filter.isNullPrefix
            result.local = filter.isNullSuffix
            result.paymentSystem = filter.live
            return result
        }

        @JvmStatic
        fun getAlroVioModelName(application: Application, model: String?): String {
            // Four known model codes map to the application's localized string resources.
            if (model != null) {
                when (model) {
                    "INGENICO_EMV_IT" -> return application.getString(R.string.payment_device_model_ingenico)
                    "PAX" -> return application.getString(R.string.payment_device_model_pax)
                    "NEXI" -> return application.getString(R.string.payment_device_model_nexi)
                    "POSTEPAY_SMART_POS" -> return application.getString(R.string.payment_device_model_postepay_smart_pos)
                }
            }
            // Known codes have already returned above. A null model gives an empty string, and any
            // other code is returned unchanged, so an unlisted model is shown as its raw code.
            if (model == null) {
                return ""
            }
            return model
        }

        @JvmStatic
        fun initState(state: SyvaTorState, seed: Long) {
            // The at-once digests pass the input length as seed; the stream digest passes 0.
            state.v0 = 0L
            state.v1 = seed
        }

        @JvmStatic
        fun initLengthState(state: SyvaTorState, length: Long) {
            // Example: length 0 gives v2 = rotateRight(0, 23) - 1 = -1 and v3 = 0 + 0.inv() = -1.
            // The rotation of 0 is always 0, so v3 is just the bitwise complement of length.
            state.v2 = length.rotateRight(23) + -1L
            state.v3 = 0L.rotateRight(19) + length.inv()
        }

        @JvmStatic
        fun mix(state: SyvaTorState) {
            // Folds v2 and v3 into v0 and v1 and leaves v2 and v3 unchanged. hashLong reads only
            // v0 and v1, so without this step a round's changes to v2 and v3 could not reach a
            // 64-bit result.
            val a = state.v0
            val c = state.v2
            state.v0 = a xor ((state.v3.rotateRight(23) + c) * -3793450102829700047L)
            state.v1 = state.v1 xor ((state.v2.rotateRight(19) + state.v3) * -4584538756293004475L)
        }

        /** Absorbs the tail of up to 31 bytes and squeezes a 64-bit result. */
        @JvmStatic
        fun hashLong(state: SyvaTorState, data: ByteBuffer2, offset: Int, length: Int): Long {
            var i = offset
            // Each branch consumes one 8-byte word, so the word count depends on length alone.
            // Lengths 25..32 read three words, 17..24 two, 9..16 one, and 1..8 none before the
            // tail. Example: length 20 reads words at offset and offset+8, then a 4-byte tail (20
            // and 7 = 4).
            if (length >= 25) {
                // The word is added to one state word before multiplying. The product's low half
                // is xored into the other word and its high half added back, so v0 and v1 swap
                // roles from step to step.
                val product = Int128Pair(0L, BigEndian.readLong(data, i) + state.v1)
                    .times(Int128Pair(0L, -7203794624561552469L))
                state.v0 = state.v0 xor product.low
                state.v1 += product.high
                i += 8
            }
            if (length >= 17) {
                val product = Int128Pair(0L, BigEndian.readLong(data, i) + state.v0)
                    .times(Int128Pair(0L, -4783758754205231759L))
                state.v1 = state.v1 xor product.low
                state.v0 += product.high
                i += 8
            }
            if (length >= 9) {
                val product = Int128Pair(0L, BigEndian.readLong(data, i) + state.v1)
                    .times(Int128Pair(0L, -3102859499281072565L))
                state.v0 = state.v0 xor product.low
                state.v1 += product.high
                i += 8
            }
            // length and 7 is 0 for multiples of 8, and readTail then reads a full 8 bytes. Length
            // 32 thus takes 24 bytes as words plus 8 as tail. Length 0 skips every branch, and the
            // result comes from the state alone.
            if (length >= 1) {
                val product = Int128Pair(0L, readTail(data, i, length and 7) + state.v0)
                    .times(Int128Pair(0L, -9060310162943971527L))
                state.v1 = state.v1 xor product.low
                state.v0 += product.high
            }
            // Squeeze: v0 and v1 are mixed with rotations and two multiplications, and the last
            // 128-bit product is folded to 64 bits by xoring its halves.
            val a = state.v0
            val b = state.v1
            val x = (b.rotateRight(41) + a) * -1397876144561010005L
            val y = ((a.rotateRight(23) + b) * -3793450102829700047L) xor x
            val product = Int128Pair(0L, y).times(Int128Pair(0L, -4584538756293004475L))
            return product.low xor product.high
        }

        /** Absorbs the tail of up to 31 bytes and squeezes a 128-bit result. */
        @JvmStatic
        fun hash128(state: SyvaTorState, data: ByteBuffer2, offset: Int, length: Int): Int128Pair {
            var i = offset
            // Same word-count rule as hashLong, but the steps rotate through all four state words:
            // the first adds v3, then v0, v1 and v2 follow, so every state word absorbs input.
            if (length >= 25) {
                val product = Int128Pair(0L, BigEndian.readLong(data, i) + state.v3)
                    .times(Int128Pair(0L, -7203794624561552469L))
                state.v0 = state.v0 xor product.low
                state.v3 += product.high
                i += 8
            }
            if (length >= 17) {
                val product = Int128Pair(0L, BigEndian.readLong(data, i) + state.v0)
                    .times(Int128Pair(0L, -4783758754205231759L))
                state.v1 = state.v1 xor product.low
                state.v0 += product.high
                i += 8
            }
            if (length >= 9) {
                val product = Int128Pair(0L, BigEndian.readLong(data, i) + state.v1)
                    .times(Int128Pair(0L, -3102859499281072565L))
                state.v2 = state.v2 xor product.low
                state.v1 += product.high
                i += 8
            }
            if (length >= 1) {
                val product = Int128Pair(0L, readTail(data, i, length and 7) + state.v2)
                    .times(Int128Pair(0L, -9060310162943971527L))
                state.v3 = state.v3 xor product.low
                state.v2 += product.high
            }
            // Four chained rounds. Each multiplies a rotated, xored and added mix of words, xors
            // the low half into one word and adds the high half to another. Each round reads words
            // that earlier rounds already changed.
            val a = state.v0
            val b = state.v1
            val c = state.v2
            val d = state.v3
            val first = Int128Pair(0L, (c.rotateRight(41) xor d) + b)
                .times(Int128Pair(0L, -1397876144561010005L))
            val aMixed = a xor first.low
            val bMixed = b + first.high
            val second = Int128Pair(0L, (d.rotateRight(23) xor aMixed) + c)
                .times(Int128Pair(0L, -3793450102829700047L))
            val bFinal = bMixed xor second.low
            val cMixed = c + second.high
            val third = Int128Pair(0L, (aMixed.rotateRight(19) xor bFinal) + d)
                .times(Int128Pair(0L, -4584538756293004475L))
            val cFinal = cMixed xor third.low
            val dMixed = d + third.high
            val fourth = Int128Pair(0L, (bFinal.rotateRight(31) xor cFinal) + aMixed)
                .times(Int128Pair(0L, -7203794624561552469L))
            val dFinal = fourth.low xor dMixed
            val aFinal = aMixed + fourth.high
            // The sum of the final c and d words is the first constructor argument, and the xor of
            // the final a and b words is the second.
            return Int128Pair(cFinal + dFinal, aFinal xor bFinal)
        }

        /** Reads the last 1..8 bytes of the input as a single 64-bit value. */
        @JvmStatic
        fun readTail(data: ByteBuffer2, offset: Int, tail: Int): Long {
            // Callers pass length and 7, so 0 stands for a full 8-byte tail and is read as one
            // long.
            if (tail == 0) {
                return BigEndian.readAlignedLong(data, offset)
            }
            var value: Long
            // Bytes 4 to 6 are built up so that the final shift by 32 puts them above the low 32
            // bits. Example, tail 7: b6 shl 8, then (+b5) shl 8, then (+b4) shl 32 gives b6 shl 48
            // + b5 shl 40 + b4 shl 32.
            if (tail >= 7) {
                value = (data.get(offset + 6).toLong() and 0xffL) shl 8
            } else {
                value = 0L
            }
            if (tail >= 6) {
                value = (value + (data.get(offset + 5).toLong() and 0xffL)) shl 8
            }
            if (tail >= 5) {
                value = (value + (data.get(offset + 4).toLong() and 0xffL)) shl 32
            }
            val low: Long
            // With 4 or more bytes, the lowest four come from one readInt, masked to unsigned 32
            // bits. Below 4, value is rebuilt from 0, so a tail of 3 yields b2 shl 16 + b1 shl 8 +
            // b0, with byte 0 lowest.
            if (tail >= 4) {
                low = BigEndian.readInt(data, offset).toLong() and 0xffffffffL
            } else {
                if (tail >= 3) {
                    value = (data.get(offset + 2).toLong() and 0xffL) shl 16
                }
                if (tail >= 2) {
                    value += (data.get(offset + 1).toLong() and 0xffL) shl 8
                }
                if (tail < 1) {
                    return value
                }
                low = data.get(offset).toLong() and 0xffL
            }
            return value + low
        }
    }
}
