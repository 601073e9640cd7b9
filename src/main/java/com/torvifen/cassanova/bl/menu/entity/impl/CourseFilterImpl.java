package com.torvifen.cassanova.bl.menu.entity.impl;

/**
 * Which courses a CourseLoader fetches; CourseLoader copies it onto the DAO's CourseCriteria. A
 * null field is no condition; an empty id array matches nothing.
 */
public class CourseFilterImpl {
    public String[] ids;
    public String[] itemIds;
    public Boolean live;
    public Boolean local;
}
