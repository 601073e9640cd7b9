/*
 * Holds three string key constants: id, live and idTable.
 */
package app.keys3;

public interface TableIdKeys {
    String ID = "id";
    String LIVE = "live";
    String IDTABLE = "idTable";
}
