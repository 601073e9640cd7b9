package fs

/** The messaging code's log settings: the level its log calls read. */
object AppConstants {
    @JvmField
    var logLevel: Int = 0
}
