/*
 * Interface of string constants for role-permission data, each value the camel-case key it names,
 * from "idRole" and "permission" to the clock, valraTec and live keys.
 */
package app.constants.role;

public interface RolePermissionConstants {

    public final static String ID = "id";
    public final static String IDROLE = "idRole";
    public final static String PERMISSION = "permission";
    public final static String CLOCKFROM = "clockFrom";
    public final static String CLOCKTO = "clockTo";
    public final static String CLOCK = "clock";
    public final static String VALRATEC = "valraTec";
    public final static String LIVE = "live";
}
