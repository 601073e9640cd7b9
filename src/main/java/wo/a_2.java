/*
 * Writes log lines to android.util.Log under the name held in the inherited field a. Each override
 * uses a fixed priority (2 verbose, 3 debug, 4 info, 5 warn, 6 error). Plain messages go through
 * l, and format-and-argument calls go through k, which fills "{}" placeholders. Both check
 * Log.isLoggable first, then hand off to m, which prints the message with any throwable's stack
 * trace.
 */
package wo;

import android.util.Log;

import bn.m1_2;

import java.util.HashMap;

public final class a_2 extends vo.a_2 {
    @Override
    public final void a(String message) {
        l(message, null, 6);
    }

    @Override
    public final void b(String message) {
        l(message, null, 3);
    }

    @Override
    public final void c(String message) {
        l(message, null, 4);
    }

    @Override
    public final void d(String message) {
        l(message, null, 5);
    }

    @Override
    public final void e(Object messageId, Integer messageType) {
        k(">>> Received new CloudMessage form STORE client. msgId={}, msgTpye={}", 3, messageId, messageType);
    }

    @Override
    public final void f(Object arg, String format) {
        // The single argument fills the first placeholder of format at error level.
        k(format, 6, arg);
    }

    @Override
    public final void g(Exception exception, String format, Object arg) {
        // The exception goes last so k strips it from the arguments and logs its stack trace
        // rather than formatting it into a placeholder.
        k(format, 6, arg, exception);
    }

    @Override
    public final void h(String message, Throwable throwable) {
        l(message, throwable, 6);
    }

    @Override
    public final void i(String message) {
        l(message, null, 2);
    }

    @Override
    public final void j(String format, Object... args) {
        // The varargs array is passed on as is, so its elements become k's arguments.
        k(format, 4, args);
    }

    @Override
    public final void warn(Object value) {
        k("Invalid json parameter string: {}", 5, value);
    }

    // Replaces "{}" placeholders with the arguments; a trailing Throwable argument is logged with its stack trace.
    public final void k(String format, int level, Object... args) {
        // Placeholder substitution is skipped entirely when the level is off for this name.
        if (Log.isLoggable(this.a, level)) {
            Object last;
            Throwable throwable;
            // Only the final argument is inspected; a Throwable earlier in the list is formatted
            // like any other value.
            if (args.length != 0 && (last = args[args.length - 1]) instanceof Throwable) {
                throwable = (Throwable) last;
            } else {
                throwable = null;
            }
            if (throwable != null) {
                if (args.length == 0) {
                    throw new IllegalStateException("non-sensical empty or null argument array");
                }
                // Copies all but the last element, e.g. (x, ex) becomes [x], so the throwable
                // never fills a placeholder.
                Object[] trimmedArgs = new Object[args.length - 1];
                if (trimmedArgs.length > 0) {
                    System.arraycopy(args, 0, trimmedArgs, 0, trimmedArgs.length);
                }
                args = trimmedArgs;
            }
            StringBuilder sb = new StringBuilder(format.length() + 50);
            int argIndex = 0;
            int start = 0;
            t3.c formatted;
            while (true) {
                // Once the arguments are used up, the rest of the format is copied verbatim, so
                // extra placeholders stay literal: "a {} b {}" with x gives "a x b {}". If nothing
                // was substituted, start is 0 and the format is used unchanged; the same tail copy
                // applies below when no placeholder is left, and surplus arguments are then
                // ignored.
                if (argIndex >= args.length) {
                    if (start == 0) {
                        formatted = new t3.c(throwable, format, args);
                    } else {
                        sb.append(format, start, format.length());
                        formatted = new t3.c(throwable, sb.toString(), args);
                    }
                    break;
                }
                int indexOf = format.indexOf("{}", start);
                if (indexOf == -1) {
                    if (start == 0) {
                        formatted = new t3.c(throwable, format, args);
                    } else {
                        sb.append(format, start, format.length());
                        formatted = new t3.c(throwable, sb.toString(), args);
                    }
                    break;
                }
                int beforePlaceholder = indexOf - 1;
                // For an unescaped placeholder, this copies the text before it, appends the
                // current argument through m1_2.b with a fresh map, and skips both braces.
                if (indexOf == 0 || format.charAt(beforePlaceholder) != '\\') {
                    sb.append(format, start, indexOf);
                    m1_2.b(sb, args[argIndex], new HashMap<>());
                    indexOf += 2;
                } else if (indexOf < 2 || format.charAt(indexOf - 2) != '\\') {
                    // Escaped placeholder: emit a literal '{' and keep the argument for the next one.
                    sb.append(format, start, beforePlaceholder);
                    sb.append('{');
                    indexOf++;
                    // With the increment at the end of the loop, the argument index stays the
                    // same, and start moves only past '{'. So "a \{} {}" with x gives "a {} x".
                    argIndex--;
                } else {
                    // Escaped backslash followed by a real placeholder.
                    sb.append(format, start, beforePlaceholder);
                    // Text is copied only up to the second backslash, so a doubled backslash
                    // collapses to one: "\\{}" with x gives "\x".
                    m1_2.b(sb, args[argIndex], new HashMap<>());
                    indexOf += 2;
                }
                start = indexOf;
                argIndex++;
            }
            // Calls m directly, since the level was already checked above.
            m(formatted.a, (Throwable) formatted.b, level);
        }
    }

    public final void l(String message, Throwable throwable, int level) {
        if (Log.isLoggable(this.a, level)) {
            m(message, throwable, level);
        }
    }

    /**
     * Prints without checking the level, so callers must check first; a throwable's stack trace
     * from Log.getStackTraceString follows the message on a new line.
     */
    public final void m(String message, Throwable throwable, int level) {
        if (throwable != null) {
            message = message + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(level, this.a, message);
    }
}
