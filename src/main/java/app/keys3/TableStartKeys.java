/*
 * Holds two string key constants: idTable and startTo.
 */
package app.keys3;

public interface TableStartKeys {
    String IDTABLE = "idTable";
    String STARTTO = "startTo";
}
