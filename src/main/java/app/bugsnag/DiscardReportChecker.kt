/*
 * Reads a JSON report object once, key by key, and answers whether the report should be discarded.
 * The "app" object is checked against the enabled release stages, and each exception's
 * "errorClass" is checked with NativeInterface.isDiscardErrorClass. The first match returns true
 * at once, leaving the reader in the middle of the object. Reading stops once both keys have been
 * handled.
 */
package app.bugsnag

import android.util.JsonReader
import android.util.JsonToken
import androidx.annotation.VisibleForTesting
import com.bugsnag.android.NativeInterface
import com.bugsnag.android.e2_2

// Decides from a streamed report whether it should be discarded, based on its
// release stage and the error classes of its exceptions.
class DiscardReportChecker(private val config: e2_2) {
    /**
     * Read once when the checker is built; a null result becomes empty, which turns off the
     * release-stage check.
     */
    private val enabledReleaseStages: Collection<String> = NativeInterface.getEnabledReleaseStages() ?: emptyList()

    @VisibleForTesting
    fun shouldDiscard(reader: JsonReader): Boolean {
        // Each flag is cleared when its key is reached, so the loop can end before the rest of the
        // report is read.
        var shouldCheckDiscardClasses = true
        var shouldCheckReleaseStages = true
        reader.beginObject()
        // When both keys are done, the loop exits without calling endObject, so the reader is left
        // partway through the report.
        while (reader.hasNext() && (shouldCheckDiscardClasses || shouldCheckReleaseStages)) {
            val discard = when (reader.nextName()) {
                "app" ->
                    fun(): Boolean {
                        shouldCheckReleaseStages = false
                        // No enabled stages means every stage is allowed, so the whole "app" value
                        // is skipped unread.
                        if (enabledReleaseStages.isEmpty()) {
                            reader.skipValue()
                            return false
                        }
                        reader.beginObject()
                        while (reader.peek() != JsonToken.END_OBJECT) {
                            when (reader.nextName()) {
                                "releaseStage" ->
                                    if (!enabledReleaseStages.contains(reader.nextString())) {
                                        // For example, a stage "development" with enabled stages
                                        // {"production"} returns true here. A missing releaseStage
                                        // falls through to false.
                                        return true
                                    }

                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        return false
                    }.invoke()

                "exceptions" ->
                    fun(): Boolean {
                        shouldCheckDiscardClasses = false
                        reader.beginArray()
                        // stream the entire array of exceptions
                        while (reader.peek() != JsonToken.END_ARRAY) {
                            reader.beginObject()
                            while (reader.peek() != JsonToken.END_OBJECT) {
                                when (reader.nextName()) {
                                    // short-circuit to true if the error class is discarded
                                    "errorClass" -> {
                                        // The first discarded class returns true without reading
                                        // the remaining exceptions.
                                        if (NativeInterface.isDiscardErrorClass(reader.nextString())) {
                                            return true
                                        }
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                        }
                        reader.endArray()
                        return false
                    }.invoke()

                else -> {
                    // Other keys are skipped whole, nested values included, and never cause a
                    // discard.
                    reader.skipValue()
                    false
                }
            }
            if (discard) {
                return true
            }
        }
        return false
    }
}
