/*
 * Turns login, signup and migration milestones into INFO-level PythiaLogEvent records and hands
 * each one to the injected logger. Every data map holds only strings, and codeLocation names the
 * flow as login_flow, signup_flow, preauth_flow or login_refactor. Each method that takes an
 * isSSOEnabled flag records it as an auth_type of sso or in_app. The logger is the only state, and
 * member injection sets it after construction.
 */
package com.fenvevo.merchant.reader.identitylib.tracking

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger

import javax.inject.Inject

/**
 * Helper class to encapsulate Pythia event tracking logic.
 */
class LoginFlowPythiaTracking @Inject constructor() {

    /**
     * Must be set before any log method runs, because reading it earlier throws
     * UninitializedPropertyAccessException. The factory has the member injector assign it before
     * returning the object.
     */
    @Inject
    lateinit var pythiaMonitoringLogger: PythiaMonitoringLogger

    /**
     * isSignup chooses both the flow and the action. For example, isSignup=true with
     * isSSOEnabled=false gives signup_flow, signup_clicked and in_app.
     */
    private fun logButtonClicked(isSignup: Boolean, isSSOEnabled: Boolean) {
        val event =
            PythiaLogEvent(
                type = LogType.INFO,
                codeLocation = if (isSignup) "signup_flow" else "login_flow",
                data = mapOf(
                    "action" to if (isSignup) "signup_clicked" else "login_clicked",
                    "auth_type" to if (isSSOEnabled) "sso" else "in_app"
                )
            )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    /**
     * Uses the same flow choice as the click event, with action present and a view of signup or
     * login. Only logStartedFlow calls it.
     */
    private fun logPresentedFlow(isSignup: Boolean, isSSOEnabled: Boolean) {
        val event =
            PythiaLogEvent(
                type = LogType.INFO,
                codeLocation = if (isSignup) "signup_flow" else "login_flow",
                data = mapOf(
                    "action" to "present",
                    "view" to if (isSignup) "signup" else "login",
                    "auth_type" to if (isSSOEnabled) "sso" else "in_app"
                )
            )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    /**
     * Keeps the view fixed at complete_profile, so only codeLocation and auth_type change with the
     * flags.
     */
    fun logCompleteProfilePresentation(isSignup: Boolean, isSSOEnabled: Boolean) {
        val event =
            PythiaLogEvent(
                type = LogType.INFO,
                codeLocation = if (isSignup) "signup_flow" else "login_flow",
                data = mapOf(
                    "action" to "present",
                    "view" to "complete_profile",
                    "auth_type" to if (isSSOEnabled) "sso" else "in_app"
                )
            )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    /**
     * An error adds an error entry built by string interpolation, so a Throwable with a null
     * message is logged as the text null. With no error, the event holds only action and
     * auth_type.
     */
    fun logFlowResult(isSignup: Boolean, isSSOEnabled: Boolean, error: Throwable? = null) {
        val event =
            PythiaLogEvent(
                type = LogType.INFO,
                codeLocation = if (isSignup) "signup_flow" else "login_flow",
                data = mapOf(
                    "action" to "auth_finished",
                    "auth_type" to if (isSSOEnabled) "sso" else "in_app"
                ).let { data ->
                    if (error != null) {
                        data + mapOf("error" to "${error.message}")
                    } else {
                        data
                    }
                }
            )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    /**
     * Logs the in-app login click, which is the one button case that logStartedFlow skips because
     * both of its flags are false.
     */
    fun logLoginClicked() {
        logButtonClicked(isSignup = false, isSSOEnabled = false)
    }

    /**
     * Only the login event adds auto_login, so isAutoLogin is ignored when isSignup is true. For
     * example, isSignup=false, isSSOEnabled=true and isAutoLogin=true logs login_flow with
     * auth_type sso and auto_login true.
     */
    fun logMainScreenPresentation(isSignup: Boolean, isSSOEnabled: Boolean, isAutoLogin: Boolean) {
        val baseData = mapOf(
            "action" to "present",
            "view" to "main",
            "auth_type" to if (isSSOEnabled) "sso" else "in_app"
        )

        val event = if (isSignup) {
            PythiaLogEvent(
                type = LogType.INFO,
                codeLocation = "signup_flow",
                data = baseData
            )
        } else {
            PythiaLogEvent(
                type = LogType.INFO,
                codeLocation = "login_flow",
                data = baseData + ("auto_login" to if (isAutoLogin) "true" else "false")
            )
        }
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    /**
     * Migration events go to preauth_flow and carry no auth_type. This method and the next differ
     * only in their view value.
     */
    fun logMigrationMainScreenPresented() {
        val event = PythiaLogEvent(
            type = LogType.INFO,
            codeLocation = "preauth_flow",
            data = mapOf(
                "action" to "present",
                "view" to "main"
            )
        )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    fun logMigrationPreAuthPagePresented() {
        val event = PythiaLogEvent(
            type = LogType.INFO,
            codeLocation = "preauth_flow",
            data = mapOf(
                "action" to "present",
                "view" to "preauth"
            )
        )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    /**
     * This event has no action key. success is the text true or false, and a failure adds
     * failed_step, where a null failedStep becomes an empty string. A failedStep passed together
     * with isSucceeded=true is dropped.
     */
    fun logMigrationResult(isSucceeded: Boolean, failedStep: String? = null) {
        val data = if (!isSucceeded) {
            mapOf(
                "success" to "false",
                "failed_step" to (failedStep ?: "")
            )
        } else {
            mapOf("success" to "true")
        }

        val event = PythiaLogEvent(
            type = LogType.INFO,
            codeLocation = "preauth_flow",
            data = data
        )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    fun logMigrationStarted() {
        val event = PythiaLogEvent(
            type = LogType.INFO,
            codeLocation = "preauth_flow",
            data = mapOf("action" to "start")
        )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    fun logRefactoredLogin(isSSOLoginActivity: Boolean) {
        val event = PythiaLogEvent(
            type = LogType.INFO,
            codeLocation = "login_refactor",
            data = mapOf("is_refactored_login" to if (isSSOLoginActivity) "true" else "false")
        )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    fun logSSOLoginFlowCancel() {
        val event =
            PythiaLogEvent(
                type = LogType.INFO,
                codeLocation = "login_flow",
                data = mapOf("action" to "auth_canceled")
            )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    /**
     * errorCode is written as decimal text, and a null errorDescription becomes an empty string,
     * so the event always has all three keys.
     */
    fun logSSOSignupFlowCancel(errorCode: Int, errorDescription: String?) {
        val event =
            PythiaLogEvent(
                type = LogType.INFO,
                codeLocation = "signup_flow",
                data = mapOf(
                    "action" to "auth_canceled",
                    "error_code" to errorCode.toString(),
                    "error_description" to (errorDescription ?: "")
                )
            )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    /**
     * action is logged exactly as the caller passes it, and auth_type is always sso.
     */
    fun logSignUpProcess(action: String) {
        val event =
            PythiaLogEvent(
                type = LogType.INFO,
                codeLocation = "signup_flow",
                data = mapOf(
                    "action" to action,
                    "auth_type" to "sso"
                )
            )
        pythiaMonitoringLogger.logReaderEvent(event)
    }

    /**
     * Logs the click first, only for signup or SSO starts, and then always logs the presentation.
     * For example, with both flags false only the login view is logged, while isSignup=true logs
     * signup_clicked followed by the signup view.
     */
    fun logStartedFlow(isSignup: Boolean, isSSOEnabled: Boolean) {
        if (isSignup || isSSOEnabled) {
            logButtonClicked(isSignup, isSSOEnabled)
        }
        logPresentedFlow(isSignup, isSSOEnabled)
    }
}
