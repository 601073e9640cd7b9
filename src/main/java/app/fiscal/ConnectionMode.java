package app.fiscal;

/**
 * Identifica i tipi di connessione
 */
public enum ConnectionMode {
    /**
     * open() first sets Custom, then replaces it with the caller's mode.
     */
    Custom, CustomDLL
}
