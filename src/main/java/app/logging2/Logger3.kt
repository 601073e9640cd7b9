/*
 * Stores the given Logger in the inherited config property. The companion instance is a ready-made
 * default that logs at the default level to Logcat.
 */
package app.logging2

import app.transport.DepartmentRepository

open class Logger3(
    logger: Logger,
    name: String,
) : DepartmentRepository() {
    init {
        config = logger
    }

    companion object : Logger3(
        Logger().apply {
            level = LogDefaults.DEFAULT_LEVEL
            writers = listOf(LogcatSink())
        },
        "",
    )
}
