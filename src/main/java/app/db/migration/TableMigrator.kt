package app.db.migration

import android.database.sqlite.SQLiteDatabase
import com.torvifen.cassanova.bl.util.entity.MigrationColumn
import java.util.AbstractList

/**
 * Table rebuilds shared by the schema migrations.
 */
object TableMigrator {

    // Renames the table, creates it again with the new schema and copies the listed columns from the old one.
    @JvmStatic
    fun recreateTable(
        oldTableName: String,
        query: String,
        columnList: AbstractList<out MigrationColumn>,
        database: SQLiteDatabase
    ) {
        // The INSERT below targets oldTableName, so query must create the new table under that
        // same name.
        database.execSQL("ALTER TABLE $oldTableName RENAME TO $oldTableName" + "_old;");
        database.execSQL(query);
        val sb = StringBuilder();
        sb.append("(");
        var first = true
        for (column in columnList) {
            if (!first) sb.append(",")
            first = false
            sb.append(column.name);
        }
        // Example: table t with columns a, b with data "x", and c with referenceName d gives
        // "(a,b,c)  SELECT a,'x',d FROM t_old".
        sb.append(")  SELECT ");
        first = true
        for (column in columnList) {
            if (!first) sb.append(",")
            first = false
            if(column.data != null){
                if(column.data is String){
                    sb.append("'");
                    sb.append(column.data);
                    sb.append("'");
                }else{
                    sb.append(column.data);
                }

            } else {
                if(column.referenceName != null) sb.append(column.referenceName);
                else sb.append(column.name);
            }
        }
        sb.append(" FROM ").append(oldTableName).append("_old");
        database.execSQL(
            "INSERT INTO $oldTableName${sb};"
        );
        database.execSQL(
            "DROP TABLE $oldTableName" + "_old;"
        );
    }
}

// Looks the column up in PRAGMA table_info.
fun columnExists(
    db: SQLiteDatabase?,
    tableName: String,
    columnName: String,
): Boolean {
    val tableInfoCursor =
        db!!.rawQuery("PRAGMA table_info($tableName)", null)
    var columnExists = false
    tableInfoCursor.moveToFirst()
    do {
        // Column 1 of a table_info row holds the column name, and the match is case-sensitive.
        if (tableInfoCursor.getString(1) == columnName) {
            columnExists = true
        }
    } while (tableInfoCursor.moveToNext())
    tableInfoCursor.close()
    return columnExists
}
