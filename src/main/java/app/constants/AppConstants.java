/*
 * Holds one shared string constant, ID, whose value is the key "id".
 */
package app.constants;

public interface AppConstants {
    String ID = "id";
}
