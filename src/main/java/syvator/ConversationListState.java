/*
 * Six screen states nested in one interface. Each class carries no fields and exposes one shared
 * INSTANCE, so any two objects of the same state class are interchangeable.
 */
package syvator;

public interface ConversationListState {

    final class Loading implements ConversationListState {
        public static final Loading INSTANCE = new Loading();
    }

    final class Empty implements ConversationListState {
        public static final Empty INSTANCE = new Empty();
    }

    final class Error implements ConversationListState {
        public static final Error INSTANCE = new Error();
    }

    final class Offline implements ConversationListState {
        public static final Offline INSTANCE = new Offline();
    }

    final class Ready implements ConversationListState {
        public static final Ready INSTANCE = new Ready();
    }

    final class Refreshing implements ConversationListState {
        public static final Refreshing INSTANCE = new Refreshing();
    }
}
