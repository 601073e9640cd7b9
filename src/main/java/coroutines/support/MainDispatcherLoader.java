/*
 * Resolves the main coroutine dispatcher once, during class initialization. It loads every
 * MainDispatcherFactory through ServiceLoader, keeps the one with the highest load priority and
 * asks it to build the dispatcher from the full factory list. If nothing is built, initialization
 * fails and so does every use of dispatcher.
 */
package coroutines.support;

import collections.CollectionUtils;
import collections.SequenceUtils;
import coroutines.core.MainDispatcher;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainDispatcherLoader {
    public static final MainDispatcherLoader INSTANCE = new MainDispatcherLoader();

    public static final MainDispatcher dispatcher;

    static {
        int processorCount = ProcessorInfo.processorCount;
        Object mainDispatcherFactory = null;
        String fastServiceLoader = null;
        try {
            // A SecurityException from reading the property is swallowed, leaving the value null.
            fastServiceLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException securityException) {
        }
        if (fastServiceLoader != null) {
            Boolean.parseBoolean(fastServiceLoader);
        }
        // Draining the iterator into a list lets the same factories be scanned for priority and
        // then handed whole to createDispatcher.
        List factories = CollectionUtils.toList(SequenceUtils.asSequence(ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));
        Iterator iterator = factories.iterator();
        // Picks the first factory with the highest load priority.
        if (iterator.hasNext()) {
            mainDispatcherFactory = iterator.next();
            if (iterator.hasNext()) {
                int priority = ((MainDispatcherFactory) mainDispatcherFactory).getLoadPriority();
                do {
                    Object candidate = iterator.next();
                    int candidatePriority = ((MainDispatcherFactory) candidate).getLoadPriority();
                    // Strict less-than keeps the earlier factory on ties, so priorities 0, 2, 2
                    // select the second factory.
                    if (priority < candidatePriority) {
                        mainDispatcherFactory = candidate;
                        priority = candidatePriority;
                    }
                } while (iterator.hasNext());
            }
        }
        MainDispatcherFactory factory = (MainDispatcherFactory) mainDispatcherFactory;
        MainDispatcher created = null;
        if (factory != null) {
            try {
                created = factory.createDispatcher(factories);
            } catch (Throwable e) {
                // hintOnError runs before the same throwable is rethrown out of class
                // initialization.
                factory.hintOnError();
                throw e;
            }
        }
        if (created == null) {
            // This is reached both when no factory was found and when createDispatcher returned
            // null. Thrown from a static initializer, it reaches callers as
            // ExceptionInInitializerError.
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        dispatcher = created;
    }
}
