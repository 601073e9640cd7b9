/*
 * Pairs a name with a linked list of strings, both public and final.
 */
package app.dao;

import java.util.LinkedList;

public final class NamedList {

    public final String name;
    public final LinkedList<String> items;

    public NamedList(String name, LinkedList items) {
        this.name = name;
        this.items = items;
    }
}
