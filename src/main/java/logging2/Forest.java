/*
 * Fans debug, error and info calls out to every tree in Timber's current array, in planting order.
 * These overrides bypass log, and write throws AssertionError if anything still reaches it.
 */
package logging2;

import logging2.Timber.Tree;

public final class Forest extends Tree {
    @Override
    public final void debug(String message, Object... args) {
        // The volatile array is read once per call, so a tree planted during the loop is first
        // seen on the next call.
        for (Tree tree : Timber.treeArray) {
            tree.debug(message, args);
        }
    }

    @Override
    public final void error(Throwable throwable, String message, Object... args) {
        for (Tree tree : Timber.treeArray) {
            tree.error(throwable, message, args);
        }
    }

    @Override
    public final void info(Object... args) {
        for (Tree tree : Timber.treeArray) {
            tree.info(args);
        }
    }

    @Override
    public final void write(int priority, String tag, String message, Throwable throwable) {
        throw new AssertionError("Missing override for log method.");
    }
}
