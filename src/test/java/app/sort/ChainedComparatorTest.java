/*
 * Checks the two modes of ChainedComparator: mode 0 compares by an array of selectors in turn, and
 * mode 1 hands both values to a two-argument function.
 */
package app.sort;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class ChainedComparatorTest {

    @Test
    public void comparesBySelectorsInTurn() {
        Function1<String, Integer> byLength = String::length;
        Function1<String, String> byText = s -> s;
        List<String> names = new ArrayList<>(Arrays.asList("pane", "vino", "caffè", "tè"));
        // Length decides first and the text breaks ties, so tè, the shortest, leads and pane sorts
        // before vino at length 4.
        names.sort(new ChainedComparator(new Function1[] {byLength, byText}, 0));
        assertEquals(Arrays.asList("tè", "pane", "vino", "caffè"), names);
    }

    @Test
    public void otherModeDelegatesToTheTwoArgumentFunction() {
        Function2<Integer, Integer, Integer> reverse = (a, b) -> Integer.compare(b, a);
        List<Integer> prices = new ArrayList<>(Arrays.asList(3, 10, 7));
        // The function's reversed comparison gives descending order: 10, 7, 3.
        prices.sort(new ChainedComparator(reverse, 1));
        assertEquals(Arrays.asList(10, 7, 3), prices);
    }
}
