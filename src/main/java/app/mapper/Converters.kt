/*
 * Collects stateless helpers: mapping business entities and filters onto data-layer objects and
 * criteria, turning fidelity and HTTP error codes into localized ServiceException messages,
 * picking a cache directory, formatting dates, and parsing numbers and building error messages for
 * byte-level code. For errors, resolveFidelityError tries to read the message as a JSON fidelity
 * error and passes it to errorMessage. If that parsing fails, it falls back to httpErrorResult.
 * The object declares no fields, so no state is shared and the functions can be called in any
 * order.
 */
package app.mapper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import com.nostra13.universalimageloader.utils.L
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.save
import io.ktor.utils.io.core.Output
import io.ktor.utils.io.core.writeFully as writeFullyChunked
import app.criteria.impl.StockStatusFilter
import app.filter.Criteria
import com.torvifen.cassanova.bl.payment.entity.CollectableType
import app.resources2.StringIds
import com.torvifen.cassanova.bl.customerdisplay.entity.Image
import com.torvifen.cassanova.bl.customerdisplay.entity.Slideshow
import com.torvifen.cassanova.bl.customerdisplay.entity.SlideshowImage
import com.torvifen.cassanova.bl.fidelity.entity.FidelityError
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityErrorImpl
import com.torvifen.cassanova.bl.items.entity.StockStatus
import com.torvifen.cassanova.bl.items.entity.impl.StockStatusFilterImpl
import com.torvifen.cassanova.bl.payment.entity.CustomPayment
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentFilterImpl
import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriod
import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriodFilter
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOImage
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshow
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOSlideshowImpl
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshowImage
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOImageImpl
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOSlideshowImageImpl
import com.torvifen.cassanova.dal.items.entity.DAOStockStatus
import com.torvifen.cassanova.dal.items.entity.impl.DAOStockStatusImpl
import com.torvifen.cassanova.dal.payment.entity.DAOCustomPayment
import com.torvifen.cassanova.dal.payment.entity.impl.DAOCustomPaymentImpl
import com.torvifen.cassanova.dal.reservation.entity.DAOShiftPeriod
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOShiftPeriodImpl
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.ByteBuffer
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.daltelin.framework.serialization.JSONSerializer
import org.daltelin.framework.serialization.JSONSerializerException
import org.json.JSONException
import org.json.JSONObject

object Converters {

    // Copies the buffer's remaining bytes chunk by chunk, through the served ktor-io writer.
    fun Output.writeFully(bb: ByteBuffer) {
        // The aliased import is needed because an unaliased writeFully(bb) here would resolve to
        // this same extension declared in the object and recurse instead of delegating.
        writeFullyChunked(bb)
    }

    /**
     * The year is left out only when target falls in the current year of the system clock. Short
     * and long month names both go through the formatter directly.
     */
    fun formatDate(target: LocalDateTime, locale: Locale, longMonth: Boolean): String {
        // LocalDateTime.now() uses the system default time zone, so near New Year the year check
        // can depend on the device's zone. Only the year is compared, so a date in a past or
        // future year always gets the year suffix.
        return if(target.year == LocalDateTime.now().year)
            if(longMonth)
                // "dd" pads the day to two digits, so the fifth of March in the current year
                // becomes "March 05" here, or "Mar 05" in the short form.
                DateTimeFormatter.ofPattern("MMMM dd", locale).format(target)
            else
                DateTimeFormatter.ofPattern("MMM dd", locale).format(target)
        else
            if(longMonth)
                DateTimeFormatter.ofPattern("MMMM dd, yyyy", locale).format(target)
            else
                DateTimeFormatter.ofPattern("MMM dd, yyyy", locale).format(target)
    }

    @JvmStatic
    fun errorMessage(context: Context, fidelityError: FidelityError?): String? {
        // A null error gives the fixed text "Unknown", which is not read from the localized
        // resources unlike the mapped ids.
        return if (fidelityError != null) {
            // Each listed id is replaced by its localized resource string. The order of branches
            // has no effect because every constant is distinct.
            when (fidelityError.errorId) {
                2 -> context.getString(StringIds.id_error_2)
                5 -> context.getString(StringIds.id_error_5)
                200 -> context.getString(StringIds.id_error_200)
                202 -> context.getString(StringIds.id_error_202)
                203 -> context.getString(StringIds.id_error_203)
                204 -> context.getString(StringIds.id_error_204)
                205 -> context.getString(StringIds.id_error_205)
                206 -> context.getString(StringIds.id_error_206)
                207 -> context.getString(StringIds.id_error_207)
                208 -> context.getString(StringIds.id_error_208)
                10 -> context.getString(StringIds.id_error_10)
                209 -> context.getString(StringIds.id_error_209)
                210 -> context.getString(StringIds.id_error_210)
                211 -> context.getString(StringIds.id_error_211)
                212 -> context.getString(StringIds.id_error_212)
                213 -> context.getString(StringIds.id_error_213)
                215 -> context.getString(StringIds.id_error_215)
                216 -> context.getString(StringIds.id_error_216)
                217 -> context.getString(StringIds.id_error_217)
                218 -> context.getString(StringIds.id_error_218)
                219 -> context.getString(StringIds.id_error_219)
                else -> fidelityError.errorMsg
            }
        } else {
            "Unknown"
        }
    }

    fun packInts(i1: Int, i2: Int): Long {
        // i1 goes into the high 32 bits and i2 into the low 32 bits. Masking i2 stops a negative
        // value from sign-extending over i1. For example, packInts(1, -1) gives 0x1FFFFFFFF =
        // 8589934591, whereas without the mask the result would be -1.
        return i2.toLong() and 0xffffffffL or (i1.toLong() shl 32)
    }

    /**
     * Returns a cache directory in up to three steps: external app cache, then Context.cacheDir,
     * then a fixed internal path. The final step makes the result non-null in practice despite the
     * File? type.
     */
    fun getCacheDirectory(context: Context, preferExternal: Boolean): File? {
        var appCacheDir: File? = null
        var state: String? = null
        try {
            // A failure here leaves state null, which never equals MEDIA_MOUNTED, so the external
            // branch is skipped.
            state = Environment.getExternalStorageState()
        } catch (e: NullPointerException) { // state stays unknown, external storage is not used
        } catch (e: IncompatibleClassChangeError) {
        }
        // External storage is used only when the caller prefers it, the storage is mounted, and
        // the write permission is granted. Failing any of these goes straight to the internal
        // cache.
        if (preferExternal && Environment.MEDIA_MOUNTED == state
            && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            val dataDir = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")
            appCacheDir = File(File(dataDir, context.packageName), "cache")
            // An existing directory is reused as is, so the .nomedia marker is only attempted when
            // the directory is first created.
            if (!appCacheDir.exists()) {
                if (appCacheDir.mkdirs()) {
                    try {
                        // A .nomedia file tells Android media scanners not to index cached files.
                        // Failing to create it is logged but does not stop the directory from
                        // being used.
                        File(appCacheDir, ".nomedia").createNewFile()
                    } catch (e: IOException) {
                        L.i(
                            "Can't create \".nomedia\" file in application external cache directory"
                        )
                    }
                } else {
                    L.w("Unable to create external cache directory")
                    // Resetting to null lets the internal cache fallback below take over.
                    appCacheDir = null
                }
            }
        }
        if (appCacheDir == null) {
            appCacheDir = context.cacheDir
        }
        // Reached only if the system reports no internal cache directory either. The path is built
        // from the package name and is not checked for existence.
        if (appCacheDir == null) {
            val cacheDirPath = "/data/data/" + context.packageName + "/cache/"
            L.w(
                "Can't define system cache directory! '%s' will be used.",
                cacheDirPath
            )
            appCacheDir = File(cacheDirPath)
        }
        return appCacheDir
    }

    @JvmStatic
    fun resolveFidelityError(context: Context, backingError: api.ServiceException): api.ServiceException {
        return try {
            // The service error's message is expected to hold a JSON fidelity error. The original
            // error code is kept and only the message is replaced through errorMessage.
            val jsonObject = JSONObject(backingError.message)
            val fidelityError = JSONSerializer.getInstance()
                .fromJSON(jsonObject, FidelityErrorImpl::class.java)
            api.ServiceException(backingError.errorCode, errorMessage(context, fidelityError))
        } catch (e: JSONException) {
            e.printStackTrace()
            httpErrorResult(context, backingError.errorCode, backingError.message)
        } catch (e: JSONSerializerException) {
            e.printStackTrace()
            httpErrorResult(context, backingError.errorCode, backingError.message)
        }
    }

    /**
     * Reads the system property "io.ktor.utils.io." followed by key. A missing property, a
     * SecurityException, or a non-integer value such as "abc" all yield defaultValue.
     */
    fun getIntProperty(defaultValue: Int, key: String): Int {
        val value: String? = try {
            System.getProperty("io.ktor.utils.io.$key")
        } catch (securityException: SecurityException) {
            null
        }
        return if (value != null) value.toIntOrNull() ?: defaultValue else defaultValue
    }

    @JvmStatic
    fun httpErrorResult(
        context: Context,
        httpErrorCode: Int,
        optTextBody: String?
    ): api.ServiceException {
        // Builds and returns the exception without throwing it. In every branch the returned code
        // equals httpErrorCode. Listed codes get a localized message and ignore optTextBody.
        return when (httpErrorCode) {
            // Code 3 is handled alongside the HTTP statuses and has its own message resource.
            3 -> {
                api.ServiceException(
                    3,
                    context.getString(StringIds.error_http_service_unreachable)
                )
            }

            200 -> {
                api.ServiceException(
                    HttpURLConnection.HTTP_OK,
                    context.getString(StringIds.error_http_ok)
                )
            }

            204 -> {
                api.ServiceException(
                    HttpURLConnection.HTTP_NO_CONTENT,
                    context.getString(StringIds.error_http_no_content)
                )
            }

            400 -> {
                api.ServiceException(
                    HttpURLConnection.HTTP_BAD_REQUEST,
                    context.getString(StringIds.error_http_bad_request)
                )
            }

            401 -> {
                api.ServiceException(
                    HttpURLConnection.HTTP_UNAUTHORIZED,
                    context.getString(StringIds.error_http_unauthorized)
                )
            }

            403 -> {
                api.ServiceException(
                    HttpURLConnection.HTTP_FORBIDDEN,
                    context.getString(StringIds.error_http_forbidden)
                )
            }

            404 -> {
                api.ServiceException(
                    HttpURLConnection.HTTP_NOT_FOUND,
                    context.getString(StringIds.error_http_not_found)
                )
            }

            405 -> {
                api.ServiceException(
                    HttpURLConnection.HTTP_BAD_METHOD,
                    context.getString(StringIds.error_http_bad_method)
                )
            }

            409 -> {
                api.ServiceException(
                    HttpURLConnection.HTTP_CONFLICT,
                    context.getString(StringIds.error_http_conflict)
                )
            }

            410 -> {
                api.ServiceException(
                    HttpURLConnection.HTTP_GONE,
                    context.getString(StringIds.error_http_gone)
                )
            }

            423 -> {
                // The message sent with the response is shown as it is
                api.ServiceException(
                    423,
                    optTextBody
                )
            }

            500 -> {
                api.ServiceException(
                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                    context.getString(StringIds.error_http_internal_error)
                )
            }

            504 -> {
                api.ServiceException(
                    504,
                    context.getString(StringIds.error_http_gateway_timeout)
                )
            }

            else ->                 // Unhandled error
                api.ServiceException(httpErrorCode, optTextBody)

        }
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw indexOutOfBounds(...).
     * The message always reports an offset of 0.
     */
    fun indexOutOfBounds(length: Int, arrayLength: Int): IndexOutOfBoundsException {
        return IndexOutOfBoundsException("0 (offset) + $length (length) > $arrayLength (array.length)")
    }

    fun throwMalformedCodePoint(codePoint: Int): Nothing {
        // The code point is printed in hex without padding, so 0xD800 appears as "d800".
        throw IllegalArgumentException("Malformed code-point ${Integer.toHexString(codePoint)} found")
    }

    @JvmStatic
    fun ShiftPeriodFilter.toShiftPeriodFilterDto(): Criteria {
        // Each assignment pairs a filter property with the Criteria property shown. Nothing checks
        // this pairing, so renaming or adding a property on either side needs a matching edit
        // here.
        val filter = Criteria(1)
        filter.keys = this.id
        filter.values = this.idShift
        filter.createdFrom = this.clock
        filter.createdTo = this.clockFrom
        filter.updatedFrom = this.clockTo
        filter.updatedTo = this.valraTec
        filter.active = this.live
        return filter
    }

    @JvmStatic
    fun Image.toDaoImage(): DAOImage {
        // The setters chain in builder style. The chain's static type is not the DAO interface,
        // hence the cast at the end. The same pattern is used by the other DAO converters below.
        return DAOImageImpl().setId(this.id).setImageUrl(this.imageUrl)
            .setClock(this.clock).setLastUpdate(this.lastUpdate).setLive(this.live) as DAOImage
    }

    @JvmStatic
    fun Slideshow.toDaoSlideshow(): DAOSlideshow {
        return DAOSlideshowImpl().setId(this.id).setDescription(this.description)
            .setClock(this.clock).setLastUpdate(this.lastUpdate).setLive(this.live) as DAOSlideshow
    }

    @JvmStatic
    fun SlideshowImage.toDaoSlideshowImage(): DAOSlideshowImage {
        return DAOSlideshowImageImpl()
            .setId(this.id)
            .setIdSlideshow(this.idSlideshow)
            .setIdImage(this.idImage)
            .setPosition(this.position)
            .setClock(this.clock)
            .setLastUpdate(this.lastUpdate)
            .setLive(this.live) as DAOSlideshowImage
    }

    /**
     * The nullable receiver lets callers convert an absent stock status without a null check. Null
     * in gives null out.
     */
    fun StockStatus?.toDaoStockStatus(): DAOStockStatus? {
        if (this != null) {
            val daoStockStatus = DAOStockStatusImpl()
            daoStockStatus.id = this.id
            daoStockStatus.stockLevel = this.stockLevel
            daoStockStatus.stockLevelDelta = this.stockLevelDelta
            daoStockStatus.incomingQuantity = this.incomingQuantity
            daoStockStatus.incomingQuantityDelta = this.incomingQuantityDelta
            daoStockStatus.outgoingQuantity = this.outgoingQuantity
            daoStockStatus.outgoingQuantityDelta = this.outgoingQuantityDelta
            daoStockStatus.ristoOutcomingQuantity = this.ristoOutcomingQuantity
            // The plain properties are set first. The clock, lastUpdate and live values go through
            // the chained setters, whose result is cast back to the interface.
            return daoStockStatus
                .setClock(this.clock)
                .setLastUpdate(this.lastUpdate)
                .setLive(this.live) as DAOStockStatus
        } else {
            return null
        }
    }

    fun CustomPayment.toDaoCustomPayment(): DAOCustomPayment {
        val daoCustomPayment = DAOCustomPaymentImpl()
        daoCustomPayment.id = this.id
        daoCustomPayment.description = this.description
        daoCustomPayment.changeEnabled = this.changeEnabled
        val collectableType = this.collectableType
        daoCustomPayment.collectableType =
            if (collectableType != null) CollectableType.valueOf(collectableType.name) else null
        daoCustomPayment.local = this.local
        daoCustomPayment.externalId = this.externalId
        daoCustomPayment.paymentSystem = this.paymentSystem
        daoCustomPayment.paymentGateway = this.paymentGateway
        daoCustomPayment.localizedDescription = this.localizedDescription
        return daoCustomPayment.setClock(this.clock).setLastUpdate(this.lastUpdate).setLive(this.live) as DAOCustomPayment
    }

    @JvmStatic
    fun ShiftPeriod.toDaoShiftPeriod(): DAOShiftPeriod {
        val daoShiftPeriod = DAOShiftPeriodImpl()
        daoShiftPeriod.id = this.id
        daoShiftPeriod.idShift = this.idShift
        daoShiftPeriod.startDate = this.startDate
        daoShiftPeriod.endDate = this.endDate
        return daoShiftPeriod.setClock(this.clock).setLastUpdate(this.lastUpdate)
            .setLive(this.live) as DAOShiftPeriod
    }

    /**
     * Builds a new FieldList holding, each mapped to true, only the stock-status field names that
     * FieldFilter reports as present in the receiver. These are the same fields toDaoStockStatus
     * copies. A null receiver gives null, and a receiver with none of these names gives an empty
     * list.
     */
    fun app.selection.FieldList?.buildStockFieldsMap(): app.selection.FieldList? {
        if (this != null) {
            val stockFieldMap = app.selection.FieldList()
            if (app.selection.FieldFilter.isPresent("stockLevel", this)) {
                stockFieldMap.put("stockLevel", true)
            }
            if (app.selection.FieldFilter.isPresent("stockLevelDelta", this)) {
                stockFieldMap.put("stockLevelDelta", true)
            }
            if (app.selection.FieldFilter.isPresent("incomingQuantity", this)) {
                stockFieldMap.put("incomingQuantity", true)
            }
            if (app.selection.FieldFilter.isPresent("incomingQuantityDelta", this)) {
                stockFieldMap.put("incomingQuantityDelta", true)
            }
            if (app.selection.FieldFilter.isPresent("outgoingQuantity", this)) {
                stockFieldMap.put("outgoingQuantity", true)
            }
            if (app.selection.FieldFilter.isPresent("outgoingQuantityDelta", this)) {
                stockFieldMap.put("outgoingQuantityDelta", true)
            }
            if (app.selection.FieldFilter.isPresent("ristoOutcomingQuantity", this)) {
                stockFieldMap.put("ristoOutcomingQuantity", true)
            }
            if (app.selection.FieldFilter.isPresent("clock", this)) {
                stockFieldMap.put("clock", true)
            }
            if (app.selection.FieldFilter.isPresent("lastUpdate", this)) {
                stockFieldMap.put("lastUpdate", true)
            }
            if (app.selection.FieldFilter.isPresent("live", this)) {
                stockFieldMap.put("live", true)
            }
            if (app.selection.FieldFilter.isPresent("id", this)) {
                stockFieldMap.put("id", true)
            }
            return stockFieldMap
        } else {
            return null
        }
    }

    fun CustomPaymentFilterImpl.toCustomPaymentFilterDto(): app.filter.criteria.RoleCriteria {
        // Inside apply, this is the new RoleCriteria, so the labelled
        // this@toCustomPaymentFilterDto is needed to read from the source filter. Unqualified
        // names would assign each property to itself.
        val customPaymentFilterDTO = app.filter.criteria.RoleCriteria().apply {
            ids = this@toCustomPaymentFilterDto.ids
            descriptionFilter = this@toCustomPaymentFilterDto.descriptionFilter
            textFilter = this@toCustomPaymentFilterDto.textFilter
            idsSecondary = this@toCustomPaymentFilterDto.idsSecondary
            localFilter = this@toCustomPaymentFilterDto.localFilter
            liveFilter = this@toCustomPaymentFilterDto.liveFilter
            clockIds = this@toCustomPaymentFilterDto.clockIds
            clockValue = this@toCustomPaymentFilterDto.clockValue
        }
        return customPaymentFilterDTO
    }

    fun StockStatusFilterImpl.toStockStatusFilterDto(): StockStatusFilter {
        val stockStatusFilterDTO = StockStatusFilter()
        // Only these four values are carried over: idsSecondary becomes stockConfigIds, liveFilter
        // becomes live, and clockValue becomes clock. Any other filter setting is dropped.
        stockStatusFilterDTO.ids = this.ids
        stockStatusFilterDTO.stockConfigIds = this.idsSecondary
        stockStatusFilterDTO.live = this.liveFilter
        stockStatusFilterDTO.clock = this.clockValue
        return stockStatusFilterDTO
    }

    // Reads the whole response body so the call can be replayed from memory.
    @JvmStatic
    suspend fun HttpClientCall.fetchBytes(): HttpClientCall {
        // save() returns a new call backed by the buffered body, so callers should read from the
        // returned call rather than from the receiver.
        return save()
    }

    fun Long.toHexString16(): String {
        // The value is read as unsigned and has no zero padding, so -1L gives "ffffffffffffffff"
        // and 255L gives "ff".
        return this.toULong().toString(16)
    }

    /**
     * Parses a decimal unsigned integer with an optional leading '+'. It returns null for an empty
     * string, a lone "+", a '-' sign, any non-digit, or overflow. Character.digit also accepts
     * non-ASCII Unicode decimal digits.
     */
    fun String.parseUInt(): UInt? {
        val length = this.length
        if (length == 0)
            return null

        val start: Int
        val firstChar = this[0]
        // Every character below '0' other than '+' is rejected, which includes '-', so negative
        // input gives null rather than a wrapped value.
        if (firstChar < '0') {
            if (length == 1 || firstChar != '+')
                return null

            start = 1
        } else {
            start = 0
        }

        // UInt.MAX_VALUE / 36; the exact limit for radix 10 is computed once it is passed
        val limitForMaxRadix = 119304647u
        var limitBeforeMul = limitForMaxRadix
        val uradix = 10u

        var result = 0u
        var i = start
        while (i < length) {
            val nextDigit = Character.digit(this[i].code, 10)

            if (nextDigit < 0)
                return null

            // The cheap limit is checked first. The first time it is passed, it is replaced by
            // MAX_VALUE / 10 = 429496729. A second pass, or a value still above that limit, means
            // the next multiplication would overflow. For example, "42949672950" reaches
            // 4294967295 and is rejected on its last digit.
            if (result > limitBeforeMul) {
                if (limitBeforeMul != limitForMaxRadix)
                    return null
                limitBeforeMul = UInt.MAX_VALUE / uradix
                if (result > limitBeforeMul)
                    return null
            }

            val newResult = result * uradix
            result = newResult + nextDigit.toUInt()
            // This catches overflow from adding the digit. For "4294967296", 4294967290 + 6 wraps
            // to 0, which is below 4294967290, so the result is null. "4294967295" passes exactly.
            if (result < newResult)
                return null

            i++
        }

        return result
    }

    /**
     * This is the same algorithm as parseUInt over 64 bits. The narrower limit becomes
     * ULong.MAX_VALUE / 10 = 1844674407370955161 once it is passed, and "18446744073709551615" is
     * the largest accepted input.
     */
    fun String.parseULong(): ULong? {
        val length = this.length
        if (length == 0)
            return null

        val start: Int
        val firstChar = this[0]
        if (firstChar < '0') {
            if (length == 1 || firstChar != '+')
                return null

            start = 1
        } else {
            start = 0
        }

        // ULong.MAX_VALUE / 36; the exact limit for radix 10 is computed once it is passed
        val limitForMaxRadix = 512409557603043100uL
        var limitBeforeMul = limitForMaxRadix
        val uradix = 10uL

        var result = 0uL
        var i = start
        while (i < length) {
            val nextDigit = Character.digit(this[i].code, 10)

            if (nextDigit < 0)
                return null

            if (result > limitBeforeMul) {
                if (limitBeforeMul != limitForMaxRadix)
                    return null
                limitBeforeMul = ULong.MAX_VALUE / uradix
                if (result > limitBeforeMul)
                    return null
            }

            val newResult = result * uradix
            // The UInt digit is widened by ULong.plus, so the addition happens in 64 bits before
            // the wrap check below.
            result = newResult + nextDigit.toUInt()
            if (result < newResult)
                return null

            i++
        }

        return result
    }

    fun Byte.throwUnsupportedByte(): Nothing {
        // Masking with 0xff reads the byte as unsigned and padStart keeps two hex digits, so byte
        // -1 gives "ff" and byte 10 gives "0a". error() throws IllegalStateException.
        val hex = (this.toInt() and 0xff).toString(16)
        error("Unsupported byte code, first byte is 0x${hex.padStart(2, '0')}")
    }
}
