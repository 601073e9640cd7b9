/*
 * Serves user queries for the business layer. queryUsers renames the caller's field selection and
 * sort order to storage columns, reads records through the UserSqliteReader, and has toUsers turn
 * them into User objects. When queryService has been assigned and the role field is selected,
 * toUsers also loads the referenced roles in one query and attaches them. Otherwise each user
 * carries at most a role stub holding just its id. getUsersById runs the same query and indexes
 * the result by user id.
 */
package app.user.service;

import app.selection.FieldSelection;
import app.selection.SortOrder;
import paging.PagedResult;
import app.dao.AppException;
import app.result.QueryResult;
import app.user.cursor.UserSqliteReader;
import app.roles.RoleAssembler;
import app.selection.FieldFilter;
import app.service.ServiceException;
import userfilter.UserFilter;

import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.managment.entity.impl.UserFilterImpl;
import com.torvifen.cassanova.bl.managment.entity.impl.UserImpl;
import com.torvifen.cassanova.bl.permission.entity.Role;
import com.torvifen.cassanova.bl.permission.entity.impl.RoleFilterImpl;
import com.torvifen.cassanova.bl.permission.entity.impl.RoleImpl;
import com.torvifen.cassanova.dal.managment.entity.DAOUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class UserRepository {

    public final UserSqliteReader converter;
    /**
     * Left null by the constructor; toUsers looks up roles only after a caller assigns this.
     */
    public RoleAssembler queryService = null;

    public UserRepository(UserSqliteReader converter) {
        this.converter = converter;
    }

    public final ArrayList<User> toUsers(ArrayList<DAOUser> daos, FieldSelection fields) throws ServiceException {
        ArrayList<User> elements = new ArrayList<>(daos.size());

        HashMap<String,Role> rolesById = null;
        if (queryService != null && FieldFilter.isSelected("role", fields)) {
            // Distinct role ids in first-seen order; the contains check keeps a repeated role from
            // being fetched twice.
            ArrayList<String> roleFilterIds = new ArrayList<>();
            for (DAOUser record: daos) {
                if (record.getIdRole() != null) {
                    if (!roleFilterIds.contains(record.getIdRole()))
                        roleFilterIds.add(record.getIdRole());
                }
            }
            if (roleFilterIds.size() > 0) {
                // The selection nested under role decides which role fields the role query
                // returns.
                FieldSelection subSelection = FieldFilter.subSelection("role", fields);
                RoleFilterImpl subFilter = new RoleFilterImpl();
                rolesById = new HashMap<String,Role>();
                int offset = 0, limit = 0;
                // limit is set to the full id count on the first pass, so the loop runs exactly
                // once. With 3 distinct ids it fetches subList(0, 3), offset becomes 3, and the
                // loop ends.
                do {
                    if (limit == 0)
                        limit = roleFilterIds.size();

                    List slice = roleFilterIds.subList(
                            offset,
                            (offset + limit > roleFilterIds.size()) ? roleFilterIds.size() : offset + limit);

                    String[] ids = (String[]) slice.toArray(new String[slice.size()]);
                    subFilter.setId(ids);

                    HashMap<String,Role> queryRoleMap = new HashMap<>();
                    // Roles are indexed by id so that each user below can find its role with a
                    // single map lookup.
                    for (Role role : (Collection<Role>) queryService.queryRoles(subSelection, null, subFilter).getRecords())
                        queryRoleMap.put(role.getId(), role);
                    rolesById.putAll(queryRoleMap);

                    offset += limit;
                } while (offset < roleFilterIds.size());
            }
        }

        for (DAOUser record: daos) {
            User element = new UserImpl();
            element.setUsername(record.getUsername());
            element.setPassword(record.getPassword());
            element.setAdministrator(record.getAdministrator());
            element.setActive(record.getActive());
            element.setIdRole(record.getIdRole());

            Role role = null;
            if (record.getIdRole() != null && rolesById != null)
                role = rolesById.get(record.getIdRole());

            // A role id with no fetched role, whether lookup was skipped or found nothing, still
            // yields a RoleImpl carrying only that id. A null role id yields a null role.
            if (role == null && record.getIdRole() != null)
                role = (Role) new RoleImpl().setId(record.getIdRole());

            element.setRole(role);
            element.setBeaconId(record.getBeaconId());

            element.setClock(record.getClock());
            element.setLastUpdate(record.getLastUpdate());
            element.setLive(record.getLive());
            element.setId(record.getId());

            elements.add(element);
        }

        return elements;
    }

    public final PagedResult<User> queryUsers(FieldSelection fields, SortOrder sort, UserFilterImpl filt)
            throws ServiceException
    {

        // Only ids, clockEquals (as the exact clock) and live are carried over to the storage
        // filter.
        UserFilter filter = new UserFilter();
        filter.ids = filt.ids;
        filter.clock = filt.clockEquals;
        filter.live = filt.live;

        FieldSelection dalFields = null;
        // A null selection stays null for the storage query. Otherwise each selected name is
        // copied, and selecting role requests idRole, the column toUsers needs to resolve the
        // role.
        if (fields != null) {
            dalFields = new FieldSelection();
            if (FieldFilter.isSelected("username", fields))
                dalFields.put("username",true);
            if (FieldFilter.isSelected("password", fields))
                dalFields.put("password",true);
            if (FieldFilter.isSelected("administrator", fields))
                dalFields.put("administrator",true);
            if (FieldFilter.isSelected("active", fields))
                dalFields.put("active",true);
            if (FieldFilter.isSelected("idRole", fields))
                dalFields.put("idRole",true);
            if (FieldFilter.isSelected("beaconId", fields))
                dalFields.put("beaconId",true);
            if (FieldFilter.isSelected("role", fields))
                dalFields.put("idRole",true);
            if (FieldFilter.isSelected("clock", fields))
                dalFields.put("clock",true);
            if (FieldFilter.isSelected("lastUpdate", fields))
                dalFields.put("lastUpdate",true);
            if (FieldFilter.isSelected("live", fields))
                dalFields.put("live",true);
            if (FieldFilter.isSelected("id", fields))
                dalFields.put("id",true);
        }

        SortOrder dalSort = null;
        // A sort key is copied only when it names a storage column; any other key, role included,
        // is dropped from the sort.
        if (sort != null) {
            dalSort = new SortOrder();
            for (String name : sort.keySet()) {
                if (name.equals("username"))
                    dalSort.put("username",sort.get("username"));
                if (name.equals("password"))
                    dalSort.put("password",sort.get("password"));
                if (name.equals("administrator"))
                    dalSort.put("administrator",sort.get("administrator"));
                if (name.equals("active"))
                    dalSort.put("active",sort.get("active"));
                if (name.equals("idRole"))
                    dalSort.put("idRole",sort.get("idRole"));
                if (name.equals("beaconId"))
                    dalSort.put("beaconId",sort.get("beaconId"));
                if (name.equals("clock"))
                    dalSort.put("clock",sort.get("clock"));
                if (name.equals("lastUpdate"))
                    dalSort.put("lastUpdate",sort.get("lastUpdate"));
                if (name.equals("live"))
                    dalSort.put("live",sort.get("live"));
                if (name.equals("id"))
                    dalSort.put("id",sort.get("id"));
            }
        }

        try {
            QueryResult pagedResult = converter.queryUsers(dalFields, dalSort, filter);
            // toUsers receives the caller's original selection rather than dalFields, so role
            // resolution follows what the caller asked for. The total count passes through from
            // the storage result.
            return new PagedResult<User>(pagedResult.count,
                    toUsers((ArrayList<DAOUser>) pagedResult.records, fields));
        }
        catch (AppException err) {
            // Storage failures reach callers as ServiceException.
            throw new ServiceException(err);
        }
    }

    /**
     * Runs an unsorted queryUsers and keys the users by id; if two records share an id, the later
     * one replaces the earlier.
     */
    public final HashMap<String,User> getUsersById(FieldSelection fields, UserFilterImpl filter) throws ServiceException {
        HashMap<String,User> users = new HashMap<>();
        PagedResult<User> pagedResult = queryUsers(fields, null, filter);
        for (User record : (Collection<User>) pagedResult.getRecords()) {
            users.put(record.getId(), record);
        }
        return users;
    }
}
