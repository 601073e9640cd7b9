package translate;

import java.io.IOException;
import java.io.StringWriter;
import java.security.InvalidParameterException;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

import translate.CharSequenceTranslator;

/**
 * Translates a value using a lookup table.
 *
 */
public final class LookupTranslator extends CharSequenceTranslator {

    /**
     * Keys are kept as String so that a lookup with a subsequence's toString() matches by content.
     */
    public final HashMap<String, String> lookupMap;
    /**
     * Holds the first char of every key, so translate(...) can skip positions where no key can start.
     */
    public final BitSet prefixSet;
    public final int shortest;
    public final int longest;

    /**
     * Define the lookup table to be used in translation
     *
     * Keys and values of the lookup table are stored as java.lang.String.
     *
     * @param lookupMap map of input sequences to their replacements
     */
    public LookupTranslator(final Map<CharSequence, CharSequence> lookupMap) {
        if (lookupMap == null) {
            throw new InvalidParameterException("lookupMap cannot be null");
        }

        this.lookupMap = new HashMap<String, String>();
        this.prefixSet = new BitSet();
        // For an empty map shortest stays Integer.MAX_VALUE and longest stays 0. The empty
        // prefixSet then keeps translate(...) from ever matching.
        int currentShortest = Integer.MAX_VALUE;
        int currentLongest = 0;

        for (final Map.Entry<CharSequence, CharSequence> pair : lookupMap
                .entrySet()) {
            // If two keys have the same text, the entry seen later replaces the earlier one.
            this.lookupMap.put(pair.getKey().toString(), pair.getValue().toString());
            // Keys must be non-empty, because charAt(0) throws on an empty key.
            this.prefixSet.set(pair.getKey().charAt(0));
            final int sz = pair.getKey().length();
            if (sz < currentShortest) {
                currentShortest = sz;
            }
            if (sz > currentLongest) {
                currentLongest = sz;
            }
        }
        this.shortest = currentShortest;
        this.longest = currentLongest;
    }

    @Override
    public final int translate(final CharSequence input, final int index,
            final StringWriter out) throws IOException {

        // check if translation exists for the input at position index
        if (prefixSet.get(input.charAt(index))) {
            // The longest candidate is tried first. With keys "ab" and "abc" on input "abcd", 3
            // chars are consumed.
            int max = longest;
            // The candidate must not run past the end. For example, length 10, index 8 and longest
            // 4 give max 2.
            if (index + longest > input.length()) {
                max = input.length() - index;
            }
            // implement greedy algorithm by trying maximum match first
            for (int i = max; i >= shortest; i--) {
                final CharSequence subSeq = input.subSequence(index, index + i);
                final String result = this.lookupMap.get(subSeq.toString());

                if (result != null) {
                    out.write(result);
                    return i;
                }
            }
        }
        // Returning 0 means nothing was consumed at this index.
        return 0;
    }

}
