/*
 * Adds string checks for URL scheme prefixes and turns non-breaking spaces into plain spaces.
 */
package com.fenvevo.base.common.extensions

import java.util.regex.Pattern

fun String.isHttpUrl() = Pattern.compile(HTTP_URL_FORMAT).matcher(this).find()

fun String.isSmsUrl() = startsWith(prefix = SCHEMAS_URL_FORMAT_SMS)

fun String.isMailtoUrl() = startsWith(prefix = SCHEMAS_URL_FORMAT_MAILTO)

fun String.replaceNonBreakingSpaceForSpaceString(): String {
    return this.replace("\u00A0", " ")
}

private const val HTTP_URL_FORMAT = "^http[s]*://"
private const val SCHEMAS_URL_FORMAT_SMS = "sms://"
private const val SCHEMAS_URL_FORMAT_MAILTO = "mailto://"
