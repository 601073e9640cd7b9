/*
 * Interface of string constants for default-role data; each value is the camel-case key it names,
 * such as "idRole". The NULL-suffixed names are separate keys, e.g. IDROLENULL is "idRoleNull".
 */
package app.constants.role;

public interface DefaultRoleConstants {

    public final static String CLOCKFROM = "clockFrom";
    public final static String CLOCKTO = "clockTo";
    public final static String IDROLE = "idRole";
    public final static String IDROLENULL = "idRoleNull";
    public final static String ID = "id";
    public final static String CLOCK = "clock";
    public final static String DEFAULTROLE = "defaultRole";
    public final static String DEFAULTROLENULL = "defaultRoleNull";
    public final static String LOG = "log";
    public final static String VALRATEC = "valraTec";
    public final static String LIVE = "live";
}
