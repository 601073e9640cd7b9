/*
 * Builds department queries joined with their positions. The left outer join keeps departments
 * that have no position. The position column is added only when it is selected, and a position
 * sort orders rows by position descending, then by description.
 */
package app.db.query

import android.database.sqlite.SQLiteDatabase
import app.db2.DepartmentQuery
import app.selection.FieldSelection
import app.selection.SortOrder
import app.selection.FieldFilter.isFieldSelected

class DepartmentQueryBuilder(database: SQLiteDatabase) : DepartmentQuery(database) {

    override fun projection(selection: FieldSelection): Array<String> {
        val columns = super.projection(selection).toMutableList()
        if (isFieldSelected("position", selection)) {
            columns.add("position.position")
        }
        // Removes null column names that the superclass projection may return.
        columns.retainAll { !(it == null) }
        return columns.toTypedArray()
    }

    override fun orderBy(sortOrder: SortOrder?): String {
        return if (sortOrder != null && sortOrder.containsKey("position") ) {
            "position.position DESC , department.description"
        } else {
            super.orderBy(sortOrder)!!
        }
    }

    override fun tableName(): String {
        return "department LEFT OUTER JOIN position ON department.id = position.idDepartment"
    }

}
