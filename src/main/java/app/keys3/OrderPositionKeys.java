/*
 * Holds four string key constants: id, idOrder, position and description.
 */
package app.keys3;

public interface OrderPositionKeys {
    String ID = "id";
    String IDORDER = "idOrder";
    String POSITION = "position";
    String DESCRIPTION = "description";
}
