/*
 * Converts MigrationTrialInfo to and from a JSON object with the keys timestamp and
 * requiredDaysBeforeNextTrial. Reading stores each known key in a nullable local, skips unknown
 * keys, and builds the object only after the closing brace. A missing key or an explicit null
 * therefore throws rather than falling back to a default. Writing always emits both keys in a
 * fixed order.
 */
package com.fenvevo.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MigrationTrialInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MigrationTrialInfo>() {
  /**
   * The index of each name here must match the branches in fromJson: 0 is timestamp and 1 is
   * requiredDaysBeforeNextTrial.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp",
      "requiredDaysBeforeNextTrial")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "requiredDaysBeforeNextTrial")

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MigrationTrialInfo").append(')')
  }

  public override fun fromJson(reader: JsonReader): MigrationTrialInfo {
    var timestamp: Long? = null
    var requiredDaysBeforeNextTrial: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites its earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("timestamp", "timestamp", reader)
        }
        1 -> {
          requiredDaysBeforeNextTrial = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("requiredDaysBeforeNextTrial", "requiredDaysBeforeNextTrial",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"timestamp":5} with no requiredDaysBeforeNextTrial key throws here instead of
    // producing zero days.
    return MigrationTrialInfo(
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        requiredDaysBeforeNextTrial = requiredDaysBeforeNextTrial ?: throw
            Util.missingProperty("requiredDaysBeforeNextTrial", "requiredDaysBeforeNextTrial",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MigrationTrialInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("requiredDaysBeforeNextTrial")
    intAdapter.toJson(writer, value_.requiredDaysBeforeNextTrial)
    writer.endObject()
  }
}
