/*
 * Applies low-memory and trim-level callbacks to the client's memory state and returns null.
 */
package com.bugsnag.android

import java.util.Collections

internal class TrimMemoryListener(
    private val client: Client
) : (Boolean?, Int?) -> Unit? {

    override fun invoke(lowMemory: Boolean?, trimLevel: Int?): Unit? {
        with(client.m) {
            // A null lowMemory counts as false.
            this.a = (lowMemory == true)

            // A breadcrumb is left only when the trim level changes
            if (this.b != trimLevel) {
                this.b = trimLevel

                client.a(
                    BreadcrumbType.STATE,
                    "Trim Memory",
                    Collections.singletonMap<String, Any?>("trimLevel", c())
                )
            }

            // b() runs on every call, whether or not the trim level changed.
            b()
        }
        return null
    }
}
