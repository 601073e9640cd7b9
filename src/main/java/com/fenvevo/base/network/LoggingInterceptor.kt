package com.fenvevo.base.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs the SDK's HTTP traffic (request and response lines, never bodies, which carry credentials).
 */
object LoggingInterceptor {
    fun addToBuilder(builder: OkHttpClient.Builder) {
        builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
    }
}
