/*
 * Static logging hub in which plant appends a Tree to a list under a lock and republishes a copied
 * array. Forest reads that array without locking to fan calls out, and tag sets a one-shot tag on
 * every planted tree before returning Forest. Each Tree's log builds the final message and passes
 * it to its write.
 */
package logging2;

import androidx.collection.TwoPartBuilder;
import app.upgrade.ErrorReportingTree;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public final class Timber {
    public static final Forest forest;
    public static final ArrayList<Tree> trees;
    /**
     * This array is replaced on every plant and never modified after it is published, so readers
     * can iterate it without holding the trees lock.
     */
    public static volatile Tree[] treeArray = new Tree[0];

    public static abstract class Tree {
        public final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        public final void log(int priority, Throwable throwable, String message, Object... args) {
            // The thread's tag is cleared before the loggable check, so a tag from Timber.tag is
            // consumed by the next call on that tree even if nothing is written.
            String tag = this.explicitTag.get();
            if (tag != null) {
                this.explicitTag.remove();
            }
            if (!isLoggable(priority)) {
                return;
            }
            // Empty and null messages are treated alike, and with no throwable either the call
            // writes nothing.
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (throwable == null) {
                    return;
                }
                StringWriter stringWriter = new StringWriter(256);
                PrintWriter printWriter = new PrintWriter(stringWriter, false);
                throwable.printStackTrace(printWriter);
                printWriter.flush();
                message = stringWriter.toString();
            } else {
                if (args.length > 0) {
                    // Formatting runs only when arguments are given, so a message containing %
                    // with no arguments passes through unformatted.
                    message = String.format(message, args);
                }
                if (throwable != null) {
                    // With both a message and a throwable, the stack trace is appended after the
                    // newline given to the builder.
                    StringBuilder builder = TwoPartBuilder.start(message, "\n");
                    StringWriter stringWriter2 = new StringWriter(256);
                    PrintWriter printWriter2 = new PrintWriter(stringWriter2, false);
                    throwable.printStackTrace(printWriter2);
                    printWriter2.flush();
                    builder.append(stringWriter2.toString());
                    message = builder.toString();
                }
            }
            write(priority, tag, message, throwable);
        }

        public boolean isLoggable(int priority) {
            return true;
        }

        public void debug(String message, Object... args) {
            log(3, null, message, args);
        }

        public void error(Throwable throwable, String message, Object... args) {
            log(6, throwable, message, args);
        }

        public void info(Object... args) {
            // The fixed text has no format specifiers, so String.format ignores any args passed
            // here.
            log(4, null, "Zendesk initialized successfully", args);
        }

        public abstract void write(int priority, String tag, String message, Throwable throwable);
    }

    static {
        ArrayList<Tree> arrayList = new ArrayList<>();
        trees = arrayList;
        forest = new Forest();
    }

    public static void plant(Tree tree) {
        // Planting Forest would make it iterate over itself. Duplicates of other trees are
        // accepted, and each copy receives every call.
        if ((Object) tree == forest) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        ArrayList<Tree> arrayList = trees;
        synchronized (arrayList) {
            arrayList.add(tree);
            treeArray = arrayList.toArray(new Tree[arrayList.size()]);
        }
    }

    public static Forest tag(String tag) {
        for (Tree tree : treeArray) {
            // Only trees planted at this moment get the tag, and each keeps it on the calling
            // thread until its next log call.
            tree.explicitTag.set(tag);
        }
        return forest;
    }
}
