/*
 * Hands out one a_2 logger per name and caches them in a ConcurrentHashMap, so repeated requests
 * get the same instance. Names longer than 23 characters are shortened first, and the shortened
 * form is the cache key.
 */
package wo;

import j$.util.concurrent.ConcurrentHashMap;

public final class b_2 implements to.a_2 {
    public final ConcurrentHashMap a = new ConcurrentHashMap<>();

    /**
     * Keeps the last segment after '.' (char 46) when it has at most 23 characters; otherwise it
     * returns "*" plus the last 22 characters, 23 in all.
     */
    public static String b(String name) {
        int length = name.length();
        int lastIndexOf = name.lastIndexOf(46);
        if (lastIndexOf != -1 && length - (lastIndexOf + 1) <= 23) {
            return name.substring(lastIndexOf + 1);
        }
        return "*".concat(name.substring(length - 22));
    }

    // Shortens names longer than 23 characters by abbreviating their dotted segments.
    @Override
    public final to.b_2 a(String name) {
        // A null name is cached under the key "null".
        if (name == null) {
            name = "null";
        } else {
            int length = name.length();
            if (length > 23) {
                StringBuilder sb = new StringBuilder(26);
                int start = 0;
                int builtLength = 0;
                String tag = null;
                // Each segment before a dot becomes its first character, plus a '*' if it had
                // more, plus the dot. For example, "com.example.app.MainActivity" (28) becomes
                // "c*.e*.a*." plus "MainActivity", 21 characters.
                do {
                    int indexOf = name.indexOf(46, start);
                    if (indexOf == -1) {
                        tag = (builtLength != 0 && builtLength + (length - start) <= 23)
                                ? sb.append(name, start, length).toString()
                                : b(name);
                        break;
                    }
                    sb.append(name.charAt(start));
                    if (indexOf - start > 1) {
                        sb.append('*');
                    }
                    sb.append('.');
                    start = indexOf + 1;
                    builtLength = sb.length();
                } while (builtLength <= 23);
                // A null tag means the prefix already passed 23 characters, so b decides.
                name = tag != null ? tag : b(name);
            }
        }
        ConcurrentHashMap loggers = this.a;
        to.b_2 logger = (to.b_2) loggers.get(name);
        if (logger != null) {
            return logger;
        }
        vo.a_2 newLogger = new a_2();
        newLogger.a = name;
        // When two threads create the same name, both end up with whichever logger was stored
        // first.
        to.b_2 existing = (to.b_2) loggers.putIfAbsent(name, newLogger);
        return existing == null ? newLogger : existing;
    }
}
