package userfilter;

import app.user.fields.UserFields;

/**
 * Which user rows UserSqliteReader returns. A null field does not restrict; an empty ids array
 * matches nothing.
 */
public final class UserFilter implements UserFields {

    public String[] ids;

    public String idRole;

    public Boolean administrator;

    public String username;

    public String password;

    public Boolean active;

    public Boolean live;

    public Long clock;

    public final boolean isEmpty() {
        return ids == null && idRole == null && administrator == null && username == null && password == null
                && active == null && live == null && clock == null;
    }
}
