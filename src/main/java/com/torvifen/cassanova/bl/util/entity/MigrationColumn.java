package com.torvifen.cassanova.bl.util.entity;

/**
 * One column that a table rebuild copies into the new table: its name there, and where its value
 * comes from. A non-null data is written as a constant into every row; otherwise the value is read
 * from the old table's referenceName column, or from the column of the same name when
 * referenceName is null.
 */
public interface MigrationColumn {

    String getName();

    Object getData();

    String getReferenceName();
}
