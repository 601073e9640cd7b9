package app.util;

/**
 * Joins the parts of the SQL that the stores build clause by clause.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String append(String first, String second) {
        return first + second;
    }

    public static String buildWhereClausePart(String first, String second) {
        return first + second;
    }
}
