/*
 * Provides top-level helpers: bound checks that throw IndexOutOfBoundsException with a worded
 * message, HTTP helpers that derive an expiry time and Vary-keyed request values from a response,
 * walks over a Segment chain via next(), a progression-end calculation, and wrappers that gather
 * override resolution into a LinkedHashSet. Only the bound checks share code, through
 * describeSizeError.
 */
package app.storage

import android.database.sqlite.SQLiteDatabase
import com.torvifen.cassanova.bl.bill.entity.DocumentOrder
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentOrderFilterImpl
import com.torvifen.cassanova.bl.util.entity.impl.MigrationColumnImpl
import com.torvifen.cassanova.dal.bill.entity.impl.DAODocumentOrderImpl
import com.torvifen.cassanova.manager.ActivationManager
import http.pipeline.HttpResponse
import di.Segment
import app.form.field.RawCookie
import el.MembersCollector
import app.http.HttpDate
import app.http.cacheDirectives
import gm.ErrorReporter
import hl.JavaClassDescriptor
import conversation.model.Participant
import kr.DateParser
import app.disposable.RunnableDisposable
import app.db.migration.TableMigrator
import pi.ObjectChecks
import tl.Name
import uk.ClassDescriptor
import uk.ParameterDescriptor
import app.base.Stopwatch
import v8.DeliveryMode
import v8.DocumentOrderStatus
import v8.ExternalChannel
import v8.ExternalWorkflowStatus
import v8.InternalWorkflowStatus
import v8.PrepaymentStatus
import wh.ExpiryTime
import wh.ExpiryTimes
import wl.OverridingUtil
import app.listing.criteria.DocumentOrderFilter
import java.util.AbstractCollection
import java.util.LinkedList
import java.util.concurrent.TimeUnit

const val ZERO_A = 0

const val ZERO_B = 0

const val ZERO_C = 0


/**
 * Builds the message for a bound already known to be broken; a non-negative index is reported as
 * greater than size, and a negative size throws IllegalArgumentException only when the index is
 * non-negative, because the index test comes first.
 */
fun describeSizeError(index: Int, size: Int, desc: String): String {
    return when {
        index < 0 -> bn.formatMessage("%s (%s) must not be negative", desc, index)
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        else -> bn.formatMessage("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}

fun HttpResponse.parseCacheExpiry(): ExpiryTime {
    // Only the first directive beginning with "max-age" is used.
    val cacheControl = cacheDirectives().find {
        it.value.startsWith("max-age")
    }
    val cacheControlValue = cacheControl?.value
    // "max-age=60" splits to "60"; a missing or non-numeric part leaves maxAgeSeconds null and
    // falls back to the Expires header.
    val maxAgeStr = cacheControlValue?.split("=")?.getOrNull(1)
    val maxAgeSeconds = if (cacheControlValue != null && maxAgeStr != null) maxAgeStr.toIntOrNull() else null
    return when {
        // With requestTime at 1000 ms and max-age 60 this gives 61000 ms; the 1000L factor keeps
        // the product in Long.
        maxAgeSeconds != null -> ExpiryTimes.of(requestTime.epochMillis + maxAgeSeconds * 1000L)
        else -> {
            val expiresHeader = headersView.get("Expires")
            when {
                // A missing, "0" or blank Expires header yields an expiry of null.
                expiresHeader == null -> ExpiryTimes.of(null)
                expiresHeader == "0" -> ExpiryTimes.of(null)
                expiresHeader.isBlank() -> ExpiryTimes.of(null)
                else -> {
                    // A parse failure also yields a null expiry instead of throwing.
                    runCatching {
                        HttpDate.parse(expiresHeader)
                    }.getOrElse {
                        ExpiryTimes.of(null)
                    }
                }
            }
        }
    }
}

fun checkElementIndex(index: Int, size: Int) {
    // Valid indexes are 0 until size-1; index 5 with size 5 fails with "must be less than size
    // (5)".
    if (index < 0 || index >= size) {
        val message = when {
            index < 0 -> bn.formatMessage("%s (%s) must not be negative", "index", index)
            size < 0 -> throw IllegalArgumentException("negative size: $size")
            else -> bn.formatMessage("%s (%s) must be less than size (%s)", "index", index, size)
        }

        throw IndexOutOfBoundsException(message)
    }
}

fun checkPositionIndex(index: Int, size: Int) {
    // Unlike checkElementIndex, index equal to size passes, as a position after the last element.
    if (index < 0 || index > size)
        throw IndexOutOfBoundsException(describeSizeError(index, size, "index"))
}

fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
        // Blames the start bound first, then the end bound, else their order; from 3, to 2, size 5
        // gives "end index (2) must not be less than start index (3)".
        val index = when {
            fromIndex < 0 || fromIndex > size -> describeSizeError(fromIndex, size, "start index")
            toIndex < 0 || toIndex > size -> describeSizeError(toIndex, size, "end index")
            else -> bn.formatMessage("end index (%s) must not be less than start index (%s)", toIndex, fromIndex)
        }
        throw IndexOutOfBoundsException(index)
    }
}

fun Segment.findChainRoot(): Segment {
    var current = this

    while (true) {
        // Follows next() until it returns null and returns the last segment reached.
        current = current.next() ?: break
    }

    return current
}

fun Runnable.wrapRunnable(): RunnableDisposable {
    ObjectChecks.requireNonNull(this, "run is null")
    return RunnableDisposable(this)
}

fun Name.findConstructorParameter(descriptor: ClassDescriptor): ParameterDescriptor? {
    val constructors = descriptor.constructors
    // Only a class with exactly one constructor is searched.
    if (constructors.size != 1) return null
    val constructorParams = constructors.single().valueParameters
    return constructorParams.find { it.name == this }
}

fun coerceProgressionEnd(from: Int, to: Int, step: Int): Int {
    when {
        // An empty progression returns to unchanged.
        step > 0 -> if (from >= to) return to
        step < 0 -> if (from <= to) return to
        else -> throw IllegalArgumentException("Step is zero.")
    }

    if (step > 0) {
        // mod keeps results non-negative; from 0, to 10, step 3 gives (1-0).mod(3)=1, so the end
        // is 9 (0,3,6,9).
        val pseudoMod = (to.mod(step) - from.mod(step)).mod(step)
        return to - pseudoMod
    } else {
        // from 10, to 0, step -3 gives (1-0).mod(3)=1, so the end is 1 (10,7,4,1).
        val pseudoMod = (from.mod(-step) - to.mod(-step)).mod(-step)
        return to + pseudoMod
    }
}

fun Segment.totalChainLength(): Long {
    var chainLength = 0L
    var currentSegment: Segment = this

    while (true) {
        // Adds end minus start of this segment and each following one, summed in Long.
        chainLength += (currentSegment.end - currentSegment.start).toLong()
        currentSegment = currentSegment.next() ?: break
    }

    return chainLength
}

fun resolveOverrides(
    name: Name,
    membersFromSupertypes: Collection<Any>,
    membersFromCurrent: Collection<Any>,
    classDescriptor: ClassDescriptor,
    errorReporter: ErrorReporter,
    overridingUtil: OverridingUtil,
    isStaticScope: Boolean
): LinkedHashSet<Any> {
    val subsetCollection = linkedSetOf<Any>()
    // The MembersCollector is given subsetCollection, and that set, in insertion order, is the
    // result.
    overridingUtil.resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, MembersCollector(errorReporter, subsetCollection, isStaticScope))
    return subsetCollection
}

fun resolveOverridesForNonStaticMembers(name: Name, membersFromSupertypes: AbstractCollection<Any>, membersFromCurrent: Collection<Any>, classDescriptor: ClassDescriptor, errorReporter: ErrorReporter, overridingUtil: OverridingUtil): LinkedHashSet<Any> {
    // Fixes isStaticScope to false; the static variant below fixes it to true.
    return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)
}

fun resolveOverridesForStaticMembers(name: Name, membersFromSupertypes: Collection<Any>, membersFromCurrent: AbstractCollection<Any>, classDescriptor: JavaClassDescriptor, errorReporter: ErrorReporter, overridingUtil: OverridingUtil): LinkedHashSet<Any> {
    return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true)
}

fun RawCookie.toCookie(): Participant {
    // A null unreadCount becomes 0, and lastRead is converted through DateParser.parse.
    return Participant(cid, userId, unreadCount ?: 0, DateParser.parse(lastRead))
}

fun HttpResponse.parseVaryHeaders(): Map<String, String> {
    // Each Vary header is split on commas and trimmed, so "Accept, Accept-Encoding" gives two
    // names; no Vary header gives an empty map.
    val varyHeaders = headersView.getAll("Vary")?.flatMap { it.split(",").map { value -> value.trim() } }
    return varyHeaders?.associateWith {
        // Maps each named header to the request's value for it, or an empty string when the
        // request lacks it.
        call.request.headersView.get(it).orEmpty()
    }.orEmpty()
}
