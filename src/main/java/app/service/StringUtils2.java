/*
 * Holds shared string constants and a comparison of any CharSequence with a String that tolerates
 * null.
 */
package app.service;

@SuppressWarnings("all")
public final class StringUtils2 {
    public static final String SPACE = " ";
    public static final String EMPTY = "";
    public static final String LF = "\n";
    public static final String CR = "\r";
    public static final int INDEX_NOT_FOUND = -1;

    /**
     * Compares a CharSequence with a String character by character.
     * Two nulls count as equal, a single null does not.
     */
    public static boolean contentEquals(CharSequence one, final String other) {
        // The same reference, which includes both being null, counts as equal without looking at
        // the content.
        if (one == other) {
            return true;
        }
        if (one == null || other == null) {
            return false;
        }
        if (one instanceof String) {
            return one.equals(other);
        }
        if (one.length() != other.length()) {
            return false;
        }
        // Both lengths are equal here, so this is their common length; for a StringBuilder "abc"
        // against "abd" the loop compares three positions and returns false at index 2.
        int oneLength = Math.max(one.length(), other.length());
        int stringOffset = 0, otherOffset = 0;

        if (one instanceof String) {
            return ((String) one).regionMatches(false, stringOffset, other, otherOffset, oneLength);
        }
        while (oneLength-- > 0) {
            if (one.charAt(stringOffset++) != other.charAt(otherOffset++)) {
                return false;
            }
        }
        return true;
    }
}
