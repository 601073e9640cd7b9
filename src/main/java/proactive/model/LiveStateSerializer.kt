/*
 * Serializer for LiveState, built from all its values with UNKNOWN as the second argument.
 */
package proactive.model

import json.EnumSerializer

object LiveStateSerializer : EnumSerializer<LiveState>(
    enumValues(), LiveState.UNKNOWN
)
