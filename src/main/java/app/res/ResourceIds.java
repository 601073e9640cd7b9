/*
 * Integer resource ids; the one assigned in the static block isn't a compile-time constant, so
 * callers read it at runtime.
 */
package app.res;

/** Resource identifiers. */
public final class ResourceIds {

    public static final int mtrl_badge_content_description = 2131886081;
    public static final int workstation_print_error;

    static {
        workstation_print_error = 2131886082;
    }

}
