/*
 * Serializer for TriggerType, built from all its values with UNKNOWN as the second argument.
 */
package proactive.model

import json.EnumSerializer

object TriggerTypeSerializer : EnumSerializer<TriggerType>(
    enumValues(), TriggerType.UNKNOWN
)
