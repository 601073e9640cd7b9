/*
 * Implements CassanovaService over a blocking OkHttpClient. Most service methods wrap a call
 * object, built with this backend, in executeWithRetry. That method runs the call and, after a
 * 401, invalidates the auth token and tries once more. authenticate and generateSignature instead
 * build their requests directly with getObject and postJson. Every request URL starts with
 * mDomain, and authenticated requests carry the AuthenticationManager token as the "access-token"
 * query parameter. executeRequest and getList turn the HTTP status and body into either a typed
 * result or a ServiceException whose errorCode is the HTTP status or 1 (unreadable or undecodable
 * body), 2 (body could not be built) or 3 (unreachable, or retries exhausted).
 */
package com.torvifen.cassanova.webservice.okhttp

import android.app.Application
import android.util.Log

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsAccountResponse
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPrepaidTransaction
import com.torvifen.cassanova.bl.fidelity.entity.PromoUsageError
import com.torvifen.cassanova.bl.fidelity.entity.PromosUsagesRequest
import com.torvifen.cassanova.bl.fidelity.entity.ResponsePointsProgram
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityCustomerFilterImpl
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPointsProgramRetrieveFilterImpl
import com.torvifen.cassanova.bl.fidelity.entity.impl.FidelityPrepaidTransactionPostServiceImpl
import com.torvifen.cassanova.bl.fidelity.entity.impl.PointsTransactionImpl
import com.torvifen.cassanova.bl.service.api.entity.DeviceActivation
import com.torvifen.cassanova.bl.service.api.entity.LicenseResponse
import com.torvifen.cassanova.bl.service.api.entity.SalesPointResponse
import com.torvifen.cassanova.bl.service.entity.AccessToken
import com.torvifen.cassanova.bl.service.entity.Account
import com.torvifen.cassanova.bl.service.entity.Credentials
import com.torvifen.cassanova.bl.service.entity.DeviceLicense
import com.torvifen.cassanova.bl.service.entity.License
import com.torvifen.cassanova.bl.service.entity.impl.AccessTokenImpl
import com.torvifen.cassanova.bl.sync.entity.SyncResponse
import com.torvifen.cassanova.bl.sync.entity.impl.SyncRequestImpl
import com.torvifen.cassanova.manager.AuthenticationManager

import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import org.daltelin.framework.serialization.JSONSerializer
import org.daltelin.framework.serialization.JSONSerializerException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import api.CassanovaService
import api.HttpHeader
import api.ServiceException
import api.ThrowingSupplier

import app.mapper.Converters

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

open class OkHttpCassanovaAppBackend @Inject constructor() : CassanovaService {

    /**
     * Used only to build errors through Converters.httpErrorResult.
     */
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAuthenticationManager: AuthenticationManager
    /**
     * Base prefix of every method path, formatted as "%s/..." with no separator check, so it must
     * not end with a slash.
     */
    @Inject
    @Named
    lateinit var mDomain: String
    /**
     * execute() on this client blocks the calling thread until the response arrives.
     */
    @Inject
    lateinit var mOkHttpClient: OkHttpClient

    companion object {
        private const val TAG = "webservice_log"
        /**
         * Sent as the "api-version" header by authenticate and generateSignature.
         */
        const val VERSION = "13.0.0"

        // Accepts either a plain JSON array or an object wrapping it in "records"
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonArray(s: String): JSONArray {
            return try {
                JSONArray(s)
            } catch (ex: JSONException) {
                val jsonObj = JSONObject(s)
                // Example: "{"records":[{"id":1}]}" fails as an array and yields [{"id":1}]. An
                // object without "records" makes get throw JSONException to the caller.
                JSONArray(jsonObj.get("records").toString())
            }
        }
    }

    /**
     * Like the overrides below, the result of executeWithRetry is cast to the declared return
     * type, so a call object returning another type fails with ClassCastException.
     */
    override fun sync(request: SyncRequestImpl): SyncResponse {
        return executeWithRetry(SyncCall(this, request)) as SyncResponse
    }

    override fun getLicenseResponse(salesPointId: Long?): LicenseResponse {
        return executeWithRetry(LicenseListCall(this, salesPointId)) as LicenseResponse
    }

    override fun retrievePointsProgram(filter: FidelityPointsProgramRetrieveFilterImpl): ResponsePointsProgram {
        return executeWithRetry(PointsProgramsCall(this, filter)) as ResponsePointsProgram
    }

    override fun postPromoUsages(request: PromosUsagesRequest): PromoUsageError {
        return executeWithRetry(PromosUsagesCall(this, request)) as PromoUsageError
    }

    @Throws(ServiceException::class)
    override fun authenticate(credentials: Credentials): AccessToken {
        // No token exists yet, so this GET is unauthenticated and the credentials travel as query
        // parameters. It does not go through executeWithRetry, so a 401 here is not retried and is
        // converted like any other error.
        val methodPath = String.format(Locale.ENGLISH, "%s/access-token", mDomain)
        val queryparams = ArrayList<HttpHeader>()
        queryparams.add(HttpHeader("code", credentials.account))
        queryparams.add(HttpHeader("password", credentials.password))
        queryparams.add(HttpHeader("longterm", "true"))
        val headers = ArrayList<HttpHeader>()
        headers.add(HttpHeader("Content-type", "application/x-www-form-urlencoded;charset=UTF-8"))
        headers.add(HttpHeader("api-version", VERSION))
        try {
            return getObject(methodPath, queryparams, headers, AccessTokenImpl::class.java, false) as AccessToken
        } catch (ex: ServiceException) {
            throw Converters.httpErrorResult(mApplication, ex.errorCode, ex.message)
        }

    }

    override fun activateDevice(deviceActivation: DeviceActivation): DeviceLicense {
        return executeWithRetry(ActivateDeviceCall(this, deviceActivation)) as DeviceLicense
    }

    override fun createCredentials(deviceUuid: String, token: String): Credentials {
        return executeWithRetry(CredentialsCall(this, token, deviceUuid)) as Credentials
    }

    override fun getAccount(): Account {
        return executeWithRetry(AccountCall(this)) as Account
    }

    override fun getSalesPoint(): SalesPointResponse {
        return executeWithRetry(SalesPointCall(this)) as SalesPointResponse
    }

    override fun getLicense(deviceId: Long?): License {
        return executeWithRetry(LicenseCall(this, deviceId)) as License
    }

    override fun findCustomers(filter: FidelityCustomerFilterImpl): List<*> {
        return executeWithRetry(FidelityCustomerCall(this, filter)) as List<*>
    }

    override fun postPrepaidTransaction(fidelityPrepaidTransactionService: FidelityPrepaidTransactionPostServiceImpl): FidelityPrepaidTransaction {
        return executeWithRetry(PostPrepaidTransactionTask(this, fidelityPrepaidTransactionService)) as FidelityPrepaidTransaction
    }

    override fun postPointsTransaction(transaction: PointsTransactionImpl): FidelityPointsAccountResponse {
        return executeWithRetry(PointsTransactionCall(this, transaction)) as FidelityPointsAccountResponse
    }

    /**
     * The optional ids become headers and the optional fields are left out of the JSON body when
     * null, so the server sees them as absent rather than null.
     */
    override fun generateSignature(serialNumber: String, pdf: String?, email: String?, mode: String?, idSalesPoint: Long?, idAccount: Long?): String {
        val methodPath = String.format(Locale.ENGLISH, "%s/printerserver/send-e-receipt-file", mDomain)
        val headers = ArrayList<HttpHeader>()
        headers.add(HttpHeader("Content-type", "application/json;charset=UTF-8"))
        headers.add(HttpHeader("api-version", VERSION))
        if (idSalesPoint != null) {
            headers.add(HttpHeader("idSalesPoint", idSalesPoint.toString()))
        }
        if (idAccount != null) {
            headers.add(HttpHeader("idAccount", idAccount.toString()))
        }
        try {
            val body = JSONObject()
            body.put("serialNumber", serialNumber)
            if (pdf != null) {
                body.put("pdf", pdf)
            }
            if (email != null) {
                body.put("email", email)
            }
            if (mode != null) {
                body.put("mode", mode)
            }
            // postJson always requires a stored token; with String::class.java the body comes back
            // trimmed.
            return postJson(methodPath, body, headers, String::class.java) as String
        } catch (e: JSONException) {
            // Code 2 marks a failure while building the request body, before any network call.
            throw ServiceException(2, e.message)
        } catch (e: ServiceException) {
            throw Converters.httpErrorResult(mApplication, e.errorCode, e.message)
        }
    }

    // Tries at most twice, invalidating the auth token after a 401
    @Throws(ServiceException::class)
    fun <T> executeWithRetry(tc: ThrowingSupplier<T>): T {
        // Trace: the first attempt gets a 401, so the token is invalidated and the loop runs
        // again. A second 401 invalidates it again and the loop ends. Any other ServiceException
        // code is rethrown at once, and non-ServiceException failures pass straight through.
        for(i in 0..1) {
            try {
                return tc.get()
            } catch (ex: ServiceException) {
                if (ex.errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mAuthenticationManager.invalidateAuthToken()
                } else {
                    throw ex
                }
            }
        }
        // Reached only after two consecutive 401s.
        throw ServiceException(3, "")
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(ServiceException::class)
    fun <T> executeRequest(request: Request, clazz: Class<T>): T {
        // Connection failures and timeouts surface as IOException and become code 3.
        var okResponse: Response? = try {
            mOkHttpClient.newCall(request).execute()
        } catch (e: IOException) {
            throw ServiceException(3, "Service unreachable")
        }
        try {

            // Every branch either returns or throws, so the finally block below always closes the
            // response.
            when(val res: Int = okResponse!!.code) {
                200 -> {
                    val bodyText = try {
                        // The body can be read only once, so it is read here and reused for both
                        // parsing and error messages.
                        okResponse.body!!.string()
                    }  catch (e: IOException) {
                        if (Log.isLoggable(TAG, Log.WARN)) {
                            Log.w(TAG, e.message)
                        }
                        throw ServiceException(1,
                            " ($res) Trace: ${e.message}")
                    }
                    // Comparing with javaObjectType matches the boxed Integer and Long classes
                    // callers pass. Example: a body of " 42\n" with Integer requested returns 42.
                    return when(clazz){
                        Int::class.javaObjectType -> (bodyText).trim().toInt()
                        Long::class.javaObjectType -> bodyText.trim().toLong()
                        String::class.java -> bodyText.trim()
                        else -> try {
                             // Any other class needs a JSON object body. A JSON array body fails
                             // here as a JSONException.
                             JSONSerializer.getInstance().fromJSON(JSONObject(bodyText), clazz)
                        } catch (ex: JSONException) {
                            if (Log.isLoggable(TAG, Log.WARN)) {
                                Log.w(TAG, ex.message)
                            }

                            // Decode failures keep errorCode 200 with the raw body as message, so
                            // callers can tell them apart from status and transport errors.
                            throw ServiceException(200, bodyText)

                        } catch (ex: JSONSerializerException) {
                            if (Log.isLoggable(TAG, Log.WARN)) {
                                Log.w(TAG, ex.message)
                            }

                            throw  ServiceException(200, bodyText)

                        }
                    } as T
                }
                204 -> { //No content
                    val bodyText = try {
                        okResponse.body!!.string()
                    } catch (e: IOException) {
                        throw ServiceException(1,
                            " (204) No content. Trace: ${e.message}")
                    }
                    // A 204 is reported as a 401 carrying the body text. Inside executeWithRetry
                    // this invalidates the token and triggers the second attempt.
                    throw ServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, bodyText)
                }
                else -> {
                    throw try {
                        // For any other status the errorCode is the HTTP status and the message is
                        // the raw body. If the body cannot be read, the message instead holds the
                        // status and the IOException text.
                        ServiceException(res,  okResponse.body!!.string())
                    }  catch (e: IOException) {
                        ServiceException(res,
                            " ($res). Trace: ${e.message}")
                    }
                }
            }
        } finally {
            try {
                // Closing releases the connection back to the client, whether the branch returned
                // or threw.
                okResponse!!.close()
            } catch (e: IOException) {
                throw ServiceException(3, "Service unreachable")
            }
        }
    }


    @Throws(ServiceException::class)
    fun getObject(methodPath: String, queryparams: ArrayList<HttpHeader>?, headers: ArrayList<HttpHeader>, clazz: Class<*>, authenticated: Boolean): Any? {

        // toHttpUrl throws IllegalArgumentException when methodPath is not an http or https URL.
        val builder = methodPath.toHttpUrl().newBuilder()
        queryparams?.forEach {
            builder.addQueryParameter(it.name, it.value)
        }
        if (authenticated) {
            // The token is checked before any network call. A missing token raises the same 401
            // code a server rejection would, so executeWithRetry treats both alike.
            val token = mAuthenticationManager.getAuthToken()
            if (token == null) {
                throw ServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, " (${HttpURLConnection.HTTP_UNAUTHORIZED}) Request unauthorized")
            }

            // Added after the caller's query parameters, so it ends up last in the query string.
            builder.addQueryParameter("access-token", token)
        }
        val httpUrl = builder.build()
        val newBuilder = Request.Builder()
        newBuilder.url(httpUrl)
        // GET requests are sent with a null body.
        newBuilder.method("GET", null)
        headers.forEach {
            newBuilder.addHeader(it.name, it.value)
        }

        // Typed conversion, status mapping and closing all happen in executeRequest.
        return executeRequest(newBuilder.build(), clazz)
    }

    /**
     * Builds the same authenticated GET as getObject but runs it itself, because the body must be
     * decoded as a list of clazz instead of a single object.
     */
    @Throws(ServiceException::class)
    fun getList(methodPath: String, queryparams: ArrayList<HttpHeader>?, headers: ArrayList<HttpHeader>, clazz: Class<*>, authenticated: Boolean): List<*>? {
        val builder = methodPath.toHttpUrl().newBuilder()
        queryparams?.forEach {
            builder.addQueryParameter(it.name, it.value)
        }
        if (authenticated) {
            val token = mAuthenticationManager.getAuthToken()
            if (token == null) {
                throw ServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, " (${HttpURLConnection.HTTP_UNAUTHORIZED}) Request unauthorized")
            }
            builder.addQueryParameter("access-token", token)

        }
        val httpUrl = builder.build()
        val newBuilder = Request.Builder()
        newBuilder.url(httpUrl)
        newBuilder.method("GET", null)
        headers.forEach {
            newBuilder.addHeader(it.name, it.value)
        }
        newBuilder.build().url.toString()

        val request = newBuilder.build()
        var okResponse: Response? = try {
            mOkHttpClient.newCall(request).execute()
        } catch (e: IOException) {
            throw ServiceException(3, "Service unreachable")
        }
        try {

            when(val res: Int = okResponse!!.code) {
                200 -> {
                    val bodyText = try {
                        okResponse.body!!.string()
                    }  catch (e: IOException) {
                        throw ServiceException(1,
                            " (200) Can't decode response. Trace: ${e.message}")
                    }
                    return try {
                        // Accepts a bare array or one wrapped in "records".
                        val jsonArr = toJsonArray(bodyText)
                        // Each array element is deserialized as clazz into an ArrayList.
                        JSONSerializer.getInstance().fromJSON<ArrayList<*>>(jsonArr, ArrayList::class.java, clazz)
                    } catch (ex: JSONException) {
                        // Unlike executeRequest, decode failures here use code 1, not 200.
                        throw  ServiceException(1,
                            " (200) Can't decode response. Trace: ${ex.message}")
                    } catch (e: JSONSerializerException) {
                        throw  ServiceException(1,
                            " (200) Can't decode response. Trace: ${e.message}")
                    }
                }
                204 -> { //No content
                    val bodyText = try {
                        okResponse.body!!.string()
                    } catch (e: IOException) {
                        throw ServiceException(1,
                            " (204) No content. Trace: ${e.message}")
                    }
                    // Same 204-to-401 mapping as executeRequest, with the same retry effect under
                    // executeWithRetry.
                    throw ServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, bodyText)
                }
                else -> {
                    throw try {
                        // Other statuses map as in executeRequest: the HTTP status with the raw
                        // body, or the status with the IOException text.
                        ServiceException(res,  okResponse.body!!.string())
                    }  catch (e: IOException) {
                        ServiceException(res,
                            " ($res). Trace: ${e.message}")
                    }
                }
            }
        } finally {
            try {
                // Runs on every path, as in executeRequest.
                okResponse!!.close()
            } catch (e: IOException) {
                throw ServiceException(3, "Service unreachable")
            }
        }
    }
    /**
     * Always authenticated and takes no extra query parameters; the access token is the only one.
     */
    @Throws(ServiceException::class)
    fun postJson(methodPath: String, body: JSONObject, headers: ArrayList<HttpHeader>, clazz: Class<*>): Any? {
        val builder = methodPath.toHttpUrl().newBuilder()
        val token = mAuthenticationManager.getAuthToken()
        if (token == null) {
            throw ServiceException(HttpURLConnection.HTTP_UNAUTHORIZED, " (${HttpURLConnection.HTTP_UNAUTHORIZED}) Request unauthorized")
        }
        builder.addQueryParameter("access-token", token)
        val httpUrl = builder.build()
        // The request body's media type is fixed to UTF-8 JSON, independent of any Content-type
        // entry in headers.
        val JSON = "application/json; charset=utf-8".toMediaType()
        val requestBody = body.toString().toRequestBody(JSON)

        val newBuilder = Request.Builder()
        newBuilder.url(httpUrl)
        newBuilder.method("POST", requestBody)
        headers.forEach {
            newBuilder.addHeader(it.name, it.value)
        }
        // Response handling is shared with getObject through executeRequest.
        return executeRequest(newBuilder.build(), clazz)
    }
}
