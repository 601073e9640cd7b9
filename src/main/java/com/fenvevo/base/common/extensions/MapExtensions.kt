/*
 * Copies a string map into a Bundle, sized to the entry count, as string extras.
 */
package com.fenvevo.base.common.extensions

import android.os.Bundle

fun Map<String, String>.toBundle(): Bundle =
    Bundle(this.count()).also { bundle ->
        entries.forEach { (key, value) ->
            bundle.putString(key, value)
        }
    }
