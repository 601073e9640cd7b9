package http.observer;

/**
 * Has no members of its own; it only passes the client to the superclass.
 */
public final class ObservedCall extends qg.b_2 {
    public ObservedCall(pg.e client) {
        super(client);
    }
}
