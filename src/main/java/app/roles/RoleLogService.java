/*
 * Loads the log entries of the roles named in a filter and turns each stored row into a RoleLog.
 * The role ids are passed through a SearchFilter's models field. One reader query with the
 * caller's field selection and sort returns the rows. Each row is mapped, and the reader's count
 * goes into the PagedResult unchanged.
 */
package app.roles;

import com.torvifen.cassanova.bl.permission.entity.RoleLog;
import com.torvifen.cassanova.bl.permission.entity.impl.RoleLogFilterImpl;
import com.torvifen.cassanova.bl.permission.entity.impl.RoleLogImpl;
import com.torvifen.cassanova.dal.permission.entity.DAORoleLog;

import java.util.ArrayList;
import java.util.List;

import app.dao.AppException;
import app.db.role.RoleLogReader;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.service.ServiceException;
import paging.PagedResult;
import query.SearchFilter;

/**
 * Reads the logs of roles through RoleLogReader, as RoleAssembler fills a role's log list.
 */
public final class RoleLogService {

    public final RoleLogReader repository;

    public RoleLogService(RoleLogReader repository) {
        this.repository = repository;
    }

    public final PagedResult<RoleLog> findLogs(FieldSelection fields, SortOrder sort, RoleLogFilterImpl filter) throws ServiceException {
        // The reader takes the role ids in its models field.
        SearchFilter criteria = new SearchFilter();
        criteria.models = filter.getIdRole();
        try {
            // getIdRole() is passed as-is, so a null there reaches the reader unchanged.
            QueryResult result = repository.query(fields, sort, criteria);
            ArrayList<RoleLog> logs = new ArrayList<>();
            for (DAORoleLog dao : (List<DAORoleLog>) result.records) {
                // The default role, role id and log go in through the chained setters. Clock, last
                // update, live flag and id are then copied straight from the row.
                RoleLog log = new RoleLogImpl().setDefaultRole(dao.getDefaultRole()).setIdRole(dao.getIdRole()).setLog(dao.getLog());
                log.setClock(dao.getClock());
                log.setLastUpdate(dao.getLastUpdate());
                log.setLive(dao.getLive());
                log.setId(dao.getId());
                logs.add(log);
            }
            return new PagedResult<>(result.count, logs);
        } catch (AppException e) {
            // AppException from the query is wrapped in ServiceException; any other exception
            // propagates as it is.
            throw new ServiceException(e);
        }
    }
}
