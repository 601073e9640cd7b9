/*
 * Trace and span identifiers that stream as a JSON object of hex strings.
 */
package com.bugsnag.android

import java.util.UUID

internal data class TraceCorrelation internal constructor(
    val traceId: UUID,
    val spanId: Long
) : JsonStream.Streamable {

    override fun toStream(writer: JsonStream) {
        writer.e()
        writer.u("traceId")
        // The UUID becomes 32 zero-padded hex digits, high bits first. spanId becomes 16 digits.
        writer.q(String.format("%016x%016x", traceId.mostSignificantBits, traceId.leastSignificantBits))
        writer.u("spanId")
        writer.q(String.format("%016x", spanId))
        writer.h()
    }
}
