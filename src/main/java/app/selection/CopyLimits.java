/*
 * Reads the system property io.ktor.utils.io.max.copy.size once, when the class loads, and keeps
 * it in maxCopySize.
 */
package app.selection;

import kotlin.text.StringsKt;

public final class CopyLimits {
    public static final int maxCopySize;

    static {
        String property = null;
        try {
            property = System.getProperty("io.ktor.utils.io.".concat("max.copy.size"));
        } catch (SecurityException e) {
            // property access denied; the default is used
        }
        Integer num;
        // A missing, denied or non-integer value such as "abc" gives 500, while "1024" gives 1024.
        if (property != null && (num = StringsKt.toIntOrNull(property)) != null) {
            maxCopySize = num;
        } else {
            maxCopySize = 500;
        }
    }
}
