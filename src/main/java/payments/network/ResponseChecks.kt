package payments.network

import http.pipeline.HttpResponse
import io.ktor.http.HttpStatusCode

internal fun HttpResponse.isSuccessfulStatus(): Boolean = when (status) {
    HttpStatusCode.OK,
    HttpStatusCode.Created,
    HttpStatusCode.Accepted -> true
    else                    -> false
}
