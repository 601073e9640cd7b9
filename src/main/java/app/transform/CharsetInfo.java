/*
 * Reads the platform default charset name once, at class initialization, and flags it as Japanese
 * when it is Shift_JIS or EUC-JP, ignoring case.
 */
package app.transform;

import java.nio.charset.Charset;

public final class CharsetInfo {
    public static final String DEFAULT_CHARSET;
    public static final boolean IS_JAPANESE_CHARSET;
    public static final String GB2312 = "GB2312";
    public static final String SHIFT_JIS = "SJIS";

    static {
        DEFAULT_CHARSET = Charset.defaultCharset().name();
        IS_JAPANESE_CHARSET = "Shift_JIS".equalsIgnoreCase(DEFAULT_CHARSET) ||
                "EUC-JP".equalsIgnoreCase(DEFAULT_CHARSET);
    }
}
