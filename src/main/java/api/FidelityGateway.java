package api;

/**
 * Holds the process-wide backend service. CassanovaAppBeckendSingletonInitializer sets it once at
 * start; the procedure steps read it through getInstance() or getService().
 */
public final class FidelityGateway {
    public static CassanovaService backend;

    private FidelityGateway() {
    }

    public static CassanovaService getInstance() {
        return backend;
    }

    public static CassanovaService getService() {
        return backend;
    }
}
