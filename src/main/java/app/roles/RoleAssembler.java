/*
 * Loads roles through a RoleQuery repository and turns the rows into Role objects with optional
 * permission and log lists. queryRoles copies the filter into a RoleCriteria, trims the field
 * selection and sort order to the six columns the repository reads, runs the query, and hands the
 * rows with the full field selection to assembleRoles. assembleRoles fetches permissions and logs
 * for the distinct role ids through permissionService and logService, each only when that service
 * is set and its list is selected, and attaches them by role id. A repository AppException is
 * rethrown as ServiceException.
 */
package app.roles;

import app.selection.ColumnFilter;

import com.torvifen.cassanova.bl.permission.entity.Permission;
import com.torvifen.cassanova.bl.permission.entity.Role;
import com.torvifen.cassanova.bl.permission.entity.RoleLog;
import com.torvifen.cassanova.bl.permission.entity.impl.PermissionFilterImpl;
import com.torvifen.cassanova.bl.permission.entity.impl.RoleFilterImpl;
import com.torvifen.cassanova.bl.permission.entity.impl.RoleImpl;
import com.torvifen.cassanova.bl.permission.entity.impl.RoleLogFilterImpl;
import com.torvifen.cassanova.dal.permission.entity.DAORole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.db.role.RoleQuery;
import app.dao.AppException;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import query.RoleCriteria;

public final class RoleAssembler {


    public final RoleQuery repository;

    /**
     * Optional and assigned after construction; while it is null no permissions are fetched and
     * every permissionList stays null.
     */
    public PermissionService permissionService;
    public RoleLogService logService;

    public RoleAssembler(RoleQuery repository)
    {
        this.repository = repository;
    }

    /**
     * Expects daoRoles to hold DAORole rows and returns one Role per row in the same order,
     * keeping duplicate rows. The permission and log lookups run before the result loop, so both
     * maps are complete when the lists are attached.
     */
    public final ArrayList assembleRoles(ArrayList daoRoles, FieldSelection fields) throws ServiceException
    {


        // Query Permission
        final HashMap<String, List<Permission>> permissionMap;
        // A null map marks the list as not requested; the result loop then sets permissionList to
        // null on every role.
        if (this.permissionService == null || !ColumnFilter.isSelected("permissionList", fields))
            permissionMap = null;
        else
        {
            // The nested selection under permissionList is what the permission query receives.
            final FieldSelection subfields = ColumnFilter.subSelection("permissionList", fields);
            final PermissionFilterImpl filter = new PermissionFilterImpl();

            permissionMap = new HashMap<String, List<Permission>>();

            // Collects each role id once, keeping first-seen order, so the permission query gets
            // no duplicates.
            List<String> ids = new ArrayList<String>();
            for (DAORole role : (ArrayList<DAORole>) daoRoles)
            {
                if (!ids.contains(role.getId()))
                    ids.add(role.getId());
            }

            if (ids != null && ids.size() > 0)
            {
                Integer usedLimit;
                Integer usedOffset = 0;

                do
                {
                    // usedLimit is reset to null and then set to the full id count, so each batch
                    // covers all ids and the do-while runs once. For 3 ids it takes subList(0, 3),
                    // usedOffset becomes 3 and the loop ends.
                    usedLimit = null;

                    if (usedLimit == null)
                        usedLimit = ids.size();

                    // The end index is clamped to the list size so subList never goes past the
                    // end.
                    List<String> selectedIds = ids.subList(usedOffset, usedOffset + usedLimit > ids.size() ? ids.size() : usedOffset + usedLimit);

                    filter.setIdRole(selectedIds.toArray(new String[selectedIds.size()]));

                    PagedResult<Permission> result = this.permissionService.findPermissions(subfields, null, filter);

                    for (Permission permission : result.getRecords()) {

                        // Permissions are grouped by their role id; a role with none gets no
                        // entry, so its later lookup yields null rather than an empty list.
                        List<Permission> list = permissionMap.get(permission.getIdRole());
                        if (list == null) {
                            list = new LinkedList<Permission>();
                            permissionMap.put(permission.getIdRole(), list);
                        }

                        list.add(permission);
                    }

                    usedOffset += usedLimit;
                }
                while (usedOffset < ids.size());
            }
        }


        // Query Log
        final HashMap<String, List<RoleLog>> logMap;
        // Mirrors the permission block for logs, with the same id collection, single batch and
        // grouping by getIdRole, driven by logService and the logList selection.
        if (this.logService == null || !ColumnFilter.isSelected("logList", fields))
            logMap = null;
        else
        {
            final FieldSelection subfields = ColumnFilter.subSelection("logList", fields);
            final RoleLogFilterImpl filter = new RoleLogFilterImpl();

            logMap = new HashMap<String, List<RoleLog>>();

            List<String> ids = new ArrayList<String>();
            for (DAORole role : (ArrayList<DAORole>) daoRoles)
            {
                if (!ids.contains(role.getId()))
                    ids.add(role.getId());
            }

            if (ids != null && ids.size() > 0) {

                Integer usedLimit;
                Integer usedOffset = 0;

                do {
                    usedLimit = null;

                    if (usedLimit == null)
                        usedLimit = ids.size();

                    List<String> selectedIds = ids.subList(usedOffset, usedOffset + usedLimit > ids.size() ? ids.size() : usedOffset + usedLimit);

                    filter.setIdRole(selectedIds.toArray(new String[selectedIds.size()]));

                    PagedResult<RoleLog> result = this.logService.findLogs(subfields, null, filter);

                    for (RoleLog log : result.getRecords()) {

                        List<RoleLog> list = logMap.get(log.getIdRole());
                        if (list == null) {
                            list = new LinkedList<RoleLog>();
                            logMap.put(log.getIdRole(), list);
                        }

                        list.add(log);
                    }

                    usedOffset += usedLimit;
                }
                while (usedOffset < ids.size());
            }

        }

        // Build the result
        final ArrayList<Role> result = new ArrayList<Role>(daoRoles.size());

        for (DAORole daoRole : (ArrayList<DAORole>) daoRoles) {

            RoleImpl role = new RoleImpl();

            role.setDescription(daoRole.getDescription());

            role.setLocal(daoRole.getLocal());

            // The list is null when the role id is null, when permissions were not requested, or
            // when the role has no permissions.
            role.setPermissionList(daoRole.getId() == null || permissionMap == null ? null : permissionMap.get(daoRole.getId()));

            role.setLogList(daoRole.getId() == null || logMap == null ? null : logMap.get(daoRole.getId()));

            role.setClock(daoRole.getClock());

            role.setLastUpdate(daoRole.getLastUpdate());

            role.setLive(daoRole.getLive());

            role.setId(daoRole.getId());

            result.add(role);
        }

        return result;
    }

    /**
     * Searches entities of type Role.
     * <p>
     * fields is the set if fields to be retrieved.
     * orderBy contains all the sorting properties.
     * filter describes the fields filter used for searching.
     */
    public final PagedResult queryRoles(
            final FieldSelection fields,
            final SortOrder orderBy,
            final RoleFilterImpl filter) throws ServiceException
    {
        // Set up the query selection object using the query filter
        final RoleCriteria selection = new RoleCriteria();

        { // Fill in the selection properties from the filter properties

            // filter is read without a null check, so callers must pass one; each value is copied
            // as-is into the criteria.
            selection.ids = filter.getId();

            selection.descriptions = filter.getDescription();

            selection.local = filter.getLocal();

            // The filter's clock, clockFrom, clockTo and valraTec values feed four separate
            // criteria: equals, greater than, at most and newer than.
            selection.clockEquals = filter.getClock();

            selection.clockGreaterThan = filter.getClockFrom();

            selection.clockAtMost = filter.getClockTo();

            selection.clockNewerThan = filter.getValraTec();

            selection.live = filter.getLive();
        }

        // Reduce the field selection to remove field which are not relevant for database query
        final FieldSelection dbFields;
        // A null selection is passed to the repository as null rather than reduced.
        if (fields == null)
            dbFields = null;
        else
        {
            // Keeps only the six scalar columns; permissionList and logList are dropped because
            // assembleRoles fills them, not the query.
            dbFields = new FieldSelection();

            if (ColumnFilter.isSelected("description", fields))
                dbFields.put("description", Boolean.TRUE);

            if (ColumnFilter.isSelected("local", fields))
                dbFields.put("local", Boolean.TRUE);

            if (ColumnFilter.isSelected("clock", fields))
                dbFields.put("clock", Boolean.TRUE);

            if (ColumnFilter.isSelected("lastUpdate", fields))
                dbFields.put("lastUpdate", Boolean.TRUE);

            if (ColumnFilter.isSelected("live", fields))
                dbFields.put("live", Boolean.TRUE);

            if (ColumnFilter.isSelected("id", fields))
                dbFields.put("id", Boolean.TRUE);

        }

        // Reduce the sort order to the keys usable in the query
        final SortOrder dbOrder;
        if (orderBy == null)
            dbOrder = null;
        else
        {
            // Keeps only sort keys for the same six columns, with their direction values, in
            // orderBy's iteration order; any other key is dropped.
            dbOrder = new SortOrder();
            for (String key : orderBy.keySet())
            {
                if (key.equals("description"))
                    dbOrder.put("description", orderBy.get("description"));

                if (key.equals("local"))
                    dbOrder.put("local", orderBy.get("local"));

                if (key.equals("clock"))
                    dbOrder.put("clock", orderBy.get("clock"));

                if (key.equals("lastUpdate"))
                    dbOrder.put("lastUpdate", orderBy.get("lastUpdate"));

                if (key.equals("live"))
                    dbOrder.put("live", orderBy.get("live"));

                if (key.equals("id"))
                    dbOrder.put("id", orderBy.get("id"));

            }
        }

        try
        {
            { // Get DAORole entities from the query reader
                final QueryResult dbResult = this.repository.queryRoles(dbFields, dbOrder, selection);

                // Build the result list using the assembler
                final ArrayList values = assembleRoles((ArrayList)dbResult.records, fields);

                // Build and return the result
                return new PagedResult(dbResult.count, values);
            }
        }
        catch (AppException exc)
        {
            // Only AppException is converted here; a ServiceException from assembleRoles passes
            // through unchanged.
            throw new ServiceException(exc);
        }
    }

}
