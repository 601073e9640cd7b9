/*
 * String keys of user fields as interface constants, so callers share one spelling of each name.
 */
package app.user.fields;

public interface UserFields {

	String ID = "id";
	String ACTIVE = "active";
	String ADMINISTRATOR = "administrator";
	String IDROLE = "idRole";
	String LIVE = "live";
	String USERNAME = "username";
	String PASSWORD = "password";
	String CLOCK = "clock";
	String VALRATEC = "valraTec";
}
