/*
 * Abstract response base that holds a fixed response kind, plus a status code and multi-valued
 * headers that subclasses supply.
 */
package com.fenvevo.receipts.core.generated.api.infrastructure

abstract class ApiInfrastructureResponse< T: Any?> (
    val responseType: ResponseType
) {

    abstract val statusCode: Int
    abstract val headers: Map<String, List<String>>

}
