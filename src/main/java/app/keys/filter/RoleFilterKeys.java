/*
 * Interface-level string constants naming role filter fields; being interface fields, they are
 * implicitly public, static and final.
 */
package app.keys.filter;

public interface RoleFilterKeys {

     static final String ID = "id";
     static final String MODEL = "model";
     static final String VALRATEC = "valraTec";
     static final String CLOCKFROM = "clockFrom";
     static final String CLOCKTO = "clockTo";
     static final String LOCAL = "local";
     static final String CLOCK = "clock";
     static final String LIVE = "live";

}
