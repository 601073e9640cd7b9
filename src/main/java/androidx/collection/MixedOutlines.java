package androidx.collection;

import java.util.Collection;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Outlined helpers (R8 put them in this package): boolean query arguments, line padding,
 * messages and background subscriptions.
 */
public final class MixedOutlines {

    private MixedOutlines() {
    }

    /**
     * Adds a boolean query argument as SQLite stores it: "1" for true, "0" for false.
     */
    public static void addBooleanArgument(Boolean flag, Collection<? super String> args) {
        args.add(flag.booleanValue() ? "1" : "0");
    }

    /**
     * Pads the label with the filler up to the width left beside the value, so that label and
     * value together fill the line.
     */
    public static String padLabel(int width, String value, String label, String filler) {
        int size = width - value.length();
        StringBuilder builder = new StringBuilder(label);
        while (builder.length() < size) {
            builder.append(filler);
        }
        return builder.toString();
    }

    /** Builds "first count second available third". */
    public static String joinCountAndAvailable(String first, int count, String second, String third, int available) {
        return first + count + second + available + third;
    }

    /**
     * Runs the source on the I/O scheduler; errors are logged rather than thrown.
     */
    public static Disposable subscribeInBackground(Object companion, Observable<?> source) {
        return source.subscribeOn(Schedulers.io())
                .subscribe(value -> { }, error -> android.util.Log.e("i_2", "background work failed", error));
    }
}
