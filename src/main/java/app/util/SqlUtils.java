package app.util;

/**
 * Joins the parts of the SQL that the stores build clause by clause.
 */
public final class SqlUtils {

    private SqlUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String append(String first, String second) {
        return first + second;
    }
}
