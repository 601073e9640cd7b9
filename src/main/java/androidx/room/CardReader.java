/*
 * Runnable that holds a database, a name and an item list fixed at construction, and each time it
 * runs passes all three unchanged to QueryInterceptorDatabase.f.
 */
package androidx.room;

import java.util.List;

import sj.b_2;

public final class CardReader implements Runnable {
    public final QueryInterceptorDatabase database;

    public final List items;

    public final String name;

    public CardReader(QueryInterceptorDatabase database, String name, b_2 items) {
        this.database = database;
        this.name = name;
        this.items = items;
    }

    @Override
    public final void run() {
        QueryInterceptorDatabase.f(this.database, this.name, this.items);
    }
}
