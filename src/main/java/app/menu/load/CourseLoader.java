/*
 * Loads courses by translating the caller's filter, field selection and sort order into the
 * reader's query types, running one query on the injected reader and handing the raw records to a
 * subclass that builds the course objects. fetchCourseMap reuses fetchCourses without sorting and
 * indexes its result by id. The service field must be assigned before either fetch method is
 * called, and reader failures reach callers as ServiceException.
 */
package app.menu.load;

import app.selection.FieldFilter;

import app.course.db.CourseDbReader;

import app.dao.AppException;

import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.menu.entity.impl.CourseFilterImpl;

import paging.PagedResult;

import app.service.ServiceException;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import zalladex.CourseCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public abstract class CourseLoader {

	/**
	 * Reader that runs the course query; this class never assigns it.
	 */
	public CourseDbReader service;

	public final PagedResult fetchCourses(FieldSelection fieldSelection, SortOrder sortOrder, CourseFilterImpl filter) throws ServiceException {

		// Only these four criteria are passed on to the query.
		CourseCriteria _filter = new CourseCriteria();
		_filter.ids = filter.ids;
		_filter.itemIds = filter.itemIds;
		_filter.live = filter.live;
		_filter.local = filter.local;

		// A null selection stays null and is passed to the reader as such; otherwise only the
		// twelve recognised course fields are copied, so any other requested name is dropped
		// before the query.
		FieldSelection _fieldSelection = null;
		if (fieldSelection != null) {
			_fieldSelection = new FieldSelection();
			if (FieldFilter.contains("idItem", fieldSelection)) {
				_fieldSelection.put("idItem", true);
			}
			if (FieldFilter.contains("description", fieldSelection)) {
				_fieldSelection.put("description", true);
			}
			if (FieldFilter.contains("position", fieldSelection)) {
				_fieldSelection.put("position", true);
			}
			if (FieldFilter.contains("min", fieldSelection)) {
				_fieldSelection.put("min", true);
			}
			if (FieldFilter.contains("max", fieldSelection)) {
				_fieldSelection.put("max", true);
			}
			if (FieldFilter.contains("local", fieldSelection)) {
				_fieldSelection.put("local", true);
			}
			if (FieldFilter.contains("orderTicketCourseNumber", fieldSelection)) {
				_fieldSelection.put("orderTicketCourseNumber", true);
			}
			if (FieldFilter.contains("localizedDescription", fieldSelection)) {
				_fieldSelection.put("localizedDescription", true);
			}
			if (FieldFilter.contains("clock", fieldSelection)) {
				_fieldSelection.put("clock", true);
			}
			if (FieldFilter.contains("lastUpdate", fieldSelection)) {
				_fieldSelection.put("lastUpdate", true);
			}
			if (FieldFilter.contains("live", fieldSelection)) {
				_fieldSelection.put("live", true);
			}
			if (FieldFilter.contains("id", fieldSelection)) {
				_fieldSelection.put("id", true);
			}
		}

		// Sort keys are whitelisted the same way: a sort order of {position, foo} becomes
		// {position} with its value copied unchanged, and a null sort order stays null.
		SortOrder _sortOrder = null;
		if (sortOrder != null) {
			_sortOrder = new SortOrder();
			for (String key : sortOrder.keySet()) {
				if (key.equals("idItem")) {
					_sortOrder.put("idItem", sortOrder.get("idItem"));
				}
				if (key.equals("description")) {
					_sortOrder.put("description", sortOrder.get("description"));
				}
				if (key.equals("position")) {
					_sortOrder.put("position", sortOrder.get("position"));
				}
				if (key.equals("min")) {
					_sortOrder.put("min", sortOrder.get("min"));
				}
				if (key.equals("max")) {
					_sortOrder.put("max", sortOrder.get("max"));
				}
				if (key.equals("local")) {
					_sortOrder.put("local", sortOrder.get("local"));
				}
				if (key.equals("orderTicketCourseNumber")) {
					_sortOrder.put("orderTicketCourseNumber", sortOrder.get("orderTicketCourseNumber"));
				}
				if (key.equals("localizedDescription")) {
					_sortOrder.put("localizedDescription", sortOrder.get("localizedDescription"));
				}
				if (key.equals("clock")) {
					_sortOrder.put("clock", sortOrder.get("clock"));
				}
				if (key.equals("lastUpdate")) {
					_sortOrder.put("lastUpdate", sortOrder.get("lastUpdate"));
				}
				if (key.equals("live")) {
					_sortOrder.put("live", sortOrder.get("live"));
				}
				if (key.equals("id")) {
					_sortOrder.put("id", sortOrder.get("id"));
				}
			}
		}

		try {
			// buildCourses receives the caller's original selection, not the filtered copy, and
			// the page count comes straight from the query result.
			QueryResult queryResult = service.query(_fieldSelection, _sortOrder, _filter);
			return new PagedResult<Course>(queryResult.count, buildCourses((ArrayList) queryResult.records, fieldSelection));
		} catch (AppException appException) {
			// Wrapping keeps the reader's AppException out of this method's signature.
			throw new ServiceException(appException);
		}

	}

	/**
	 * Each course is keyed by getId, so if two records share an id the later one replaces the
	 * earlier; no sort order is sent because a HashMap keeps no order anyway.
	 */
	public final HashMap fetchCourseMap(FieldSelection fieldSelection, CourseFilterImpl filter) throws ServiceException {
		HashMap resultMap = new HashMap();
		for (Course course : (Collection<Course>) fetchCourses(fieldSelection, null, filter).getRecords()) {
			resultMap.put(course.getId(), course);
		}
		return resultMap;
	}

	/**
	 * Subclasses turn the raw query records into Course objects, given the caller's selection; the
	 * returned list becomes the page's records.
	 */
	public abstract ArrayList buildCourses(ArrayList courses, FieldSelection fieldSelection) throws ServiceException;

}
