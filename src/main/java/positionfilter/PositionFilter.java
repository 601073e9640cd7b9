package positionfilter;

import app.item.fields.ItemFields;

/**
 * Criteria of the position table writer (PositionSqliteManager). A null field does not filter; an
 * empty array matches nothing. clock and clockAfter keep a later clock, clockUpTo keeps clock &lt;=
 * the value, clockEquals an equal one; idItemIsNull / idCategoryIsNull true keep rows without one.
 */
public final class PositionFilter implements ItemFields {

	public String[] ids;
	public Integer[] positions;
	public String[] idDepartments;
	public String[] idItems;
	public Boolean idItemIsNull;
	public String[] idCategories;
	public Boolean idCategoryIsNull;
	public Long clock;
	public Long clockAfter;
	public Long clockUpTo;
	public Long clockEquals;
	public Boolean live;

	public final boolean isEmpty() {
		return ids == null && positions == null && idDepartments == null && idItems == null && idItemIsNull == null
				&& idCategories == null && idCategoryIsNull == null && clock == null && clockAfter == null
				&& clockUpTo == null && clockEquals == null && live == null;
	}
}
