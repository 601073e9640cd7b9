package androidx.navigation.internal

class Log {
    companion object {
        /**
         * Discards every message; the tag and message are accepted but never written.
         */
        fun i(tag: String, message: String) { /* Always swallow logs */
        }
    }
}
