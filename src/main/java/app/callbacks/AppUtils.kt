/*
 * Gathers unrelated static helpers together with one coroutine sharing policy. The companion holds
 * small string, reflection, time and list helpers, plus a connectivity probe, a promo-to-DAO
 * copier and a TLS handshake wrapper. It also holds payment-device checks, where
 * hasCreditAndCashCards filters devices and asks deviceAccepts, which in turn asks hasPaymentType.
 * Name decapitalizing is built on isUpperCaseAt and toLowerAll. The instance itself is a
 * SharingStarted whose variant picks the start behaviour of command, and two top-level View
 * extensions throttle click streams.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import lorlavex.internal.ListBuilder
import kotlinx.coroutines.channels.ClosedSendChannelException
import com.jakewharton.rxbinding4.view.clicks
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioMap
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillItemPromoImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import io.ktor.network.sockets.Socket
import io.ktor.network.tls.TLSClientHandshake
import io.ktor.network.tls.TLSConfig
import io.ktor.network.tls.TLSException
import io.ktor.network.tls.TLSSocket
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import java.io.IOException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlin.reflect.jvm.internal.impl.name.Name
import payment.PaymentType
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import app.util3.FilterHelper

// variant selects the label returned by toString()
class AppUtils(val variant: Int) : SharingStarted {
    companion object {
        @JvmStatic
        fun toByteReadChannel(content: ByteArray): ByteReadChannel = ByteReadChannel(content)

        @JvmStatic
        fun methodSignature(method: Method): String {
            // Joins the method name, then the getDesc descriptor of each parameter type inside
            // parentheses with no separator, then the return type's descriptor.
            return method.name +
                method.parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") { ReflectClassUtilKt.getDesc(it) } +
                ReflectClassUtilKt.getDesc(method.returnType)
        }

        @JvmStatic
        fun String.hasLetterOrNonAscii(): Boolean {
            for (c in this) {
                // Returns on the first character that is a letter or lies outside 7-bit ASCII; an
                // empty string gives false.
                if (c.code >= 128 || c.isLetter()) return true
            }
            return false
        }

        @JvmStatic
        fun collectToList(builder: ListBuilder.() -> Unit): List<Any> {
            // Builds a ListBuilder from the block, copies its items into a new list and casts it
            // without checking element types.
            @Suppress("UNCHECKED_CAST")
            return ListBuilder(builder).items.toList() as List<Any>
        }

        /**
         * Only ASCII a–z is raised, so "abc" becomes "Abc", while "éa", "1a" and "" come back
         * unchanged.
         */
        @JvmStatic
        fun capitalizeFirst(str: String): String =
            if (str.isEmpty()) str
            else if (str[0] in 'a'..'z') str[0].uppercaseChar() + str.substring(1)
            else str

        @JvmStatic
        fun isOnline(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            // A connected active network is required first; then a real HTTP round trip confirms
            // that the address answers.
            if (netInfo != null && netInfo.isConnected) {
                var urlConnection: HttpURLConnection? = null
                try {
                    // The address asked can be pointed elsewhere (this machine) with -Dcassanova.online.url.
                    val url = URL(System.getProperty("cassanova.online.url") ?: "http://google.com")
                    urlConnection = url.openConnection() as HttpURLConnection
                    urlConnection.connectTimeout = 5000
                    urlConnection.connect()
                    // Reading responseCode forces the request to complete; any HTTP status, even
                    // an error status, counts as online.
                    urlConnection.responseCode
                    return true
                } catch (e: MalformedURLException) {
                    return false
                } catch (e: IOException) {
                    return false
                } finally {
                    // Runs on every return path, including the successful one, so the connection
                    // is always released.
                    urlConnection?.disconnect()
                }
            } else {
                return false
            }
        }

        /**
         * Converts [value] expressed in the [from] unit to the equivalent value in the [to] unit,
         * keeping the fractional part when converting to a coarser unit.
         *
         * - Examples:
         *   - convertDuration(500.0, MILLISECONDS, SECONDS) → 0.5
         *   - convertDuration(2.0, SECONDS, MILLISECONDS) → 2000.0
         *   - convertDuration(3.0, MINUTES, MILLISECONDS) → 180000.0
         *
         */
        @JvmStatic
        fun convertDuration(value: Double, from: DurationUnit, to: DurationUnit): Double {
            // Compute whole-unit conversion factors between the two units
            val factorTo = to.toTimeUnit().convert(1, from.toTimeUnit())     // how many 'to' units fit in 1 'from'
            // TimeUnit.convert truncates, so the factor toward a coarser unit is 0. Example:
            // 90000.0 ms to MINUTES gives factorTo 0 and factorFrom 60000, hence 90000 / 60000 =
            // 1.5.
            val factorFrom = from.toTimeUnit().convert(1, to.toTimeUnit())   // how many 'from' units fit in 1 'to'
            return when {
                factorTo > 0 -> value * factorTo   // e.g., seconds → milliseconds
                else -> value / factorFrom         // e.g., milliseconds → seconds (keeps fraction)
            }
        }

        @JvmStatic
        fun convertTime(value: Long, from: DurationUnit, to: DurationUnit): Long {
            // Unlike convertDuration, TimeUnit.convert truncates toward zero and saturates at the
            // Long bounds, so 1500 ms in SECONDS gives 1.
            return to.toTimeUnit().convert(value, from.toTimeUnit())
        }

        @JvmStatic
        fun deviceAccepts(device: AlroVio, type: PaymentType): Boolean {
            // A device with no map accepts nothing, and only live entries count because isLive is
            // passed as true.
            val map = device.alroVioMap ?: return false
            return hasPaymentType(map, type, true)
        }

        // A null isLive matches entries in any mode (live/not-live)
        @JvmStatic
        fun hasPaymentType(list: List<AlroVioMap>, type: PaymentType, isLive: Boolean?): Boolean {
            // An empty list gives false; the live flag and the type must both match on the same
            // entry.
            return list.any { pdm ->
                (isLive == null || pdm.live == isLive) &&
                    pdm.paymentType == type
            }
        }

        // Determina se l'unico device trovato accetta sia carta di credito sia carta di cassa
        @JvmStatic
        fun hasCreditAndCashCards(serialNumber: String, devices: List<AlroVio>): Boolean {
            // The given value is the device model (as ActionCallable passes it), compared ignoring
            // case.
            val foundDevices: List<AlroVio> = FilterHelper.filter(devices) { it.model.equals(serialNumber, ignoreCase = true) }
            // Zero or several matching devices give false, so the checks below only ever look at
            // one device.
            if(foundDevices.count() != 1) return false
            return when {
                foundDevices.isNotEmpty() -> {
                    val hasCredit = foundDevices.any { deviceAccepts(it, PaymentType.CREDITCARD) }
                    // Both checks need a live entry for their type on that single device; the
                    // cash-card check runs only after the credit check passes.
                    if(!hasCredit) return false
                    else foundDevices.any { deviceAccepts(it, PaymentType.CASHCARD) }
                }
                else -> false
            }
        }

        @JvmStatic
        fun String.toLowerAll(): String {
            // Only ASCII A–Z is lowered; other characters, accented capitals included, pass
            // through, so "ÀB" becomes "Àb".
            return this.map { ch ->
                if (ch in 'A'..'Z') ch.lowercaseChar() else ch
            }.joinToString("")
        }

        @JvmStatic
        fun isUpperCaseAt(index: Int, s: String): Boolean {
            // Throws StringIndexOutOfBoundsException when index is outside s; only ASCII A–Z
            // counts as uppercase.
            val ch = s[index]
            return ch in 'A'..'Z'
        }

        @JvmStatic
        fun BillItemPromo?.toDaoPromo(): DAOBillItemPromoImpl? {
            // A null promo maps to null; otherwise id, idPromo, idBillItem and variation are
            // copied onto a new DAO.
            if (this == null) return null
            return DAOBillItemPromoImpl().also { dao ->
                dao.id = this.id
                dao.idPromo = this.idPromo
                dao.idBillItem = this.idBillItem
                dao.variation = this.variation
            }
        }

        @JvmStatic
        suspend fun negotiateFlow(
            socket: Socket,
            input: ByteReadChannel,
            output: ByteWriteChannel,
            config: TLSConfig,
            context: CoroutineContext
        ): Socket {
            val session = TLSClientHandshake(input, output, config, context)
            // Only a ClosedSendChannelException is wrapped, keeping its cause; any other exception
            // propagates unchanged.
            try {
                session.negotiate()
            } catch (cause: ClosedSendChannelException) {
                throw TLSException("Negotiation failed due to EOS", cause)
            }
            // After a successful handshake, the returned socket reads and writes through the
            // session's channels while keeping the original socket.
            return TLSSocket(session.input, session.output, socket, context)
        }

        /**
         * Strips prefix from a Name and lowercases the start of what remains, returning null when
         * the name does not qualify. With prefix "get": "getFoo" gives "foo", "getX" gives "x",
         * "getURLValue" gives "urlValue" and "getURL" gives "url". By contrast, "getter", "get"
         * and "setFoo" all give null.
         */
        @JvmStatic
        fun Name.decapitalizeAfterPrefix(prefix: String, removePrefix: Boolean = true, newPrefix: String? = null): Name? {
            // Special names are rejected before identifier is read.
            if (isSpecial) return null

            val nameStr = identifier
            val fidAt = nameStr.startsWith(prefix)
            if (fidAt && nameStr.length != prefix.length) {
                val fourth = nameStr[prefix.length]
                // A lowercase letter right after the prefix rejects the name, so "getter" gives
                // null.
                if (fourth in 'a'..'z') return null
                // newPrefix swaps the prefix but keeps the case of the rest, so "getFoo" with
                // "set" gives "setFoo"; this result skips the isValidIdentifier check.
                if (newPrefix != null) return Name.identifier("${newPrefix}${nameStr.removePrefix(prefix)}")
                // With removePrefix false and no newPrefix, the name comes back unchanged.
                if (!removePrefix) return this
                val afterPrefix = nameStr.removePrefix(prefix)
                // A remainder that does not start with A–Z, such as "_x", is kept as it is and
                // only validated.
                val processed = if (afterPrefix.isNotEmpty() && isUpperCaseAt(0, afterPrefix)) {
                    when {
                        afterPrefix.length == 1 -> afterPrefix.lowercase()                     // single uppercase letter
                        isUpperCaseAt(1, afterPrefix) -> {                                     // lowercase the leading uppercase run, except its last letter
                            val idx = (0 until afterPrefix.length).firstOrNull {
                                !isUpperCaseAt(it, afterPrefix)
                            }
                            if (idx != null) {
                                // idx is at least 2 here because the first two characters are
                                // uppercase, so the last capital before idx survives: "URLValue"
                                // gives idx 4, and "URL" lowered plus "Value" makes "urlValue".
                                val firstPart = afterPrefix.substring(0, idx - 1)
                                val secondPart = afterPrefix.substring(idx - 1)
                                "${firstPart.toLowerAll()}${secondPart}"
                            } else {
                                // Every character is uppercase, so the whole remainder is lowered:
                                // "URL" gives "url".
                                afterPrefix.lowercase()
                            }

                        }
                        else -> afterPrefix.replaceFirstChar { it.lowercaseChar() }            // only the first letter is uppercase

                    }
                } else {
                    afterPrefix
                }
                // A processed string that is not a valid identifier falls through to null.
                if (Name.isValidIdentifier(processed)) return Name.identifier(processed)
            }
            return null
        }
    }

    /**
     * Variant 2 starts at once; the others start with the first subscriber and never stop.
     */
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> =
        if (variant == 2) flowOf(SharingCommand.START)
        else flow {
            // started makes START a single emission: if the count drops to 0 and rises again, no
            // second START is sent.
            var started = false
            subscriptionCount.collect { count ->
                if (count > 0 && !started) {
                    started = true
                    emit(SharingCommand.START)
                }
            }
        }

    override fun toString(): String = when (variant) {
        2 -> "SharingStarted.Eagerly"
        else -> super.toString()
    }
}

// The screens call these as view extensions imported from app.callbacks.
fun View.debounceClicks() = clicks().throttleFirst(150L, TimeUnit.MILLISECONDS)

/**
 * Works like debounceClicks with a 400 ms window: throttleFirst passes the first click and drops
 * the rest until the window ends.
 */
fun View.debounceClicksLong() = clicks().throttleFirst(400L, TimeUnit.MILLISECONDS)
