package com.torvifen.cassanova.bl.items.entity;

/**
 * Which departments a search returns, as DepartmentLoader reads and completes it from its default
 * filter. A null value does not restrict.
 */
public interface DepartmentFilter {

    String[] getId();

    DepartmentFilter setId(String[] ids);

    String[] getIdCategory();

    DepartmentFilter setIdCategory(String[] idCategory);

    String getDescription();

    DepartmentFilter setDescription(String description);

    Boolean getStarred();

    DepartmentFilter setStarred(Boolean starred);

    Boolean getLive();

    DepartmentFilter setLive(Boolean live);

    Long getClock();

    DepartmentFilter setClock(Long clock);

    Long getClockFrom();

    DepartmentFilter setClockFrom(Long clockFrom);

    Long getClockTo();

    DepartmentFilter setClockTo(Long clockTo);

    Long getValraTec();

    DepartmentFilter setValraTec(Long valraTec);

    String[] getIdTax();

    DepartmentFilter setIdTax(String[] idTax);

    String[] getExternalId();

    DepartmentFilter setExternalId(String[] externalId);

    Boolean getLocal();

    DepartmentFilter setLocal(Boolean local);
}
