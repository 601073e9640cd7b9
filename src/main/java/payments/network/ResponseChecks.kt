/*
 * Treats only 200, 201 and 202 as success; every other status, 204 included, counts as failure.
 */
package payments.network

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode

internal fun HttpResponse.isSuccessfulStatus(): Boolean = when (status) {
    HttpStatusCode.OK,
    HttpStatusCode.Created,
    HttpStatusCode.Accepted -> true
    else                    -> false
}
