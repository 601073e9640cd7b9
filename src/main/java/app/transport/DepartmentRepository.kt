package app.transport

import app.logging2.Logger

/** Base of the loggers: holds the configuration (level and writers) that they log through. */
open class DepartmentRepository {
    lateinit var config: Logger
}
