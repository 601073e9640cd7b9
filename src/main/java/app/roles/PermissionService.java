/*
 * Loads the permissions of the roles named in a filter and turns each stored row into a
 * Permission. The filter's role ids go into reader criteria, one query runs with the caller's
 * field selection and sort, every returned row is mapped, and the list is paired with the reader's
 * count in a PagedResult. Reader failures surface as ServiceException.
 */
package app.roles;

import com.torvifen.cassanova.bl.permission.entity.Permission;
import com.torvifen.cassanova.bl.permission.entity.impl.PermissionFilterImpl;
import com.torvifen.cassanova.bl.permission.entity.impl.PermissionImpl;
import com.torvifen.cassanova.dal.permission.entity.DAOPermission;

import java.util.ArrayList;
import java.util.List;

import app.dao.AppException;
import app.db.role.PermissionReader;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.service.ServiceException;
import paging.PagedResult;
import query.TypedFilter;

/**
 * Reads the permissions of roles through PermissionReader, as RoleAssembler fills a role's
 * permission list.
 */
public final class PermissionService {

    public final PermissionReader repository;

    public PermissionService(PermissionReader repository) {
        this.repository = repository;
    }

    public final PagedResult<Permission> findPermissions(FieldSelection fields, SortOrder sort, PermissionFilterImpl filter) throws ServiceException {
        // The reader takes the role ids in its value field.
        TypedFilter criteria = new TypedFilter(0);
        criteria.value = filter.getIdRole();
        try {
            // The count is passed on as the reader reports it, not taken from the mapped list's
            // size.
            QueryResult result = repository.query(fields, sort, criteria);
            ArrayList<Permission> permissions = new ArrayList<>();
            for (DAOPermission dao : (List<DAOPermission>) result.records) {
                // The permission text and role id go in through the chained setters. Clock, last
                // update, live flag and id follow, each copied from the row without conversion.
                Permission permission = new PermissionImpl().setPermission(dao.getPermission()).setIdRole(dao.getIdRole());
                permission.setClock(dao.getClock());
                permission.setLastUpdate(dao.getLastUpdate());
                permission.setLive(dao.getLive());
                permission.setId(dao.getId());
                permissions.add(permission);
            }
            return new PagedResult<>(result.count, permissions);
        } catch (AppException e) {
            // Only AppException is wrapped in ServiceException; other exceptions pass through
            // unchanged.
            throw new ServiceException(e);
        }
    }
}
