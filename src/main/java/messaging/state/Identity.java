/*
 * Wraps one immutable string value; an Identity made from an untouched IdentityBuilder holds null,
 * the default of that field.
 */
package messaging.state;

public final class Identity {

    public static final IdentityCompanion Companion = new IdentityCompanion();

    public final String value;

    public Identity(String value) {
        this.value = value;
    }

    public static final class IdentityBuilder {
        public String value;
    }

    public static final class IdentityCompanion {
    }
}
