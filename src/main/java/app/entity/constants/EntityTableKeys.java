/*
 * Holds the string key "entityTable" as an interface constant.
 */
package app.entity.constants;

public interface EntityTableKeys {

    String ENTITYTABLE = "entityTable";
}
