/*
 * Classifies a PythiaLogEvent by searching its message for fixed, case-sensitive substrings that
 * may appear anywhere in the text, so one message can pass several checks at once.
 */
package com.fenvevo.base.analytics.monitoring

fun PythiaLogEvent.isReportingMobileLoginSteps(): Boolean = message.contains("Mobile Login Steps")

fun PythiaLogEvent.isReportingCubeCallResult(): Boolean = message.contains("Cube Call Result")

fun PythiaLogEvent.isReportingLoginResult(): Boolean =
    message.contains("Login successful") || message.contains("Login failed")

/**
 * True if any of five markers appears; a message containing only "login_flow" still returns true.
 */
fun PythiaLogEvent.isReportingIdentityFlow(): Boolean =
    message.contains("signup_flow") ||
            message.contains("login_flow") ||
            message.contains("preauth_flow") ||
            message.contains("login_refactor") ||
            message.contains("register_device")
