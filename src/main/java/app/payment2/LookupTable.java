/*
 * Holds either two strings (mode 0) or a row-indexed array of TableEntry slots (mode 1), with mode
 * recording which constructor ran. findNearest and offset cast config and table to the mode 1
 * types, so they assume mode 1. toString prints the slots in mode 1 and falls back to
 * Object.toString otherwise.
 */
package app.payment2;

import java.io.Serializable;
import java.util.Formatter;

import table.TableConfig;
import table.TableEntry;

public class LookupTable {
  public final int mode;
  public final Object config;
  public final Serializable table;

  public LookupTable(final String signs, final String snumbers) {
    this.mode = 0;
    this.config = signs;
    this.table = snumbers;
  }

  public LookupTable(final TableConfig config) {
    this.mode = 1;
    this.config = new TableConfig(config);
    // One slot per row from minRow to maxRow inclusive, all starting null; minRow 10 and maxRow 14
    // give five slots.
    TableEntry[] table = new TableEntry[config.maxRow - config.minRow + 1];
    this.table = table;
  }

  /** Restituisce la entry della riga indicata o, se assente, la piu' vicina. */
  public TableEntry findNearest(final int total) {
    TableEntry[] table = (TableEntry[]) this.table;

    // total must lie between minRow and maxRow, or this array access throws.
    TableEntry value = table[offset(total)];

    // entry esatta
    if (value != null) {
      return value;
    }

    // Cerca una entry disponibile
    for (int j = 1; j < 5; j++) {
      // Down
      if (0 <= offset(total)-j) {
        // Probes distances 1 to 4, below before above, and returns the first non-null slot it
        // meets.
        value = table[offset(total)-j];

        if (value != null) {
          return value;
        }
      }

      // Up
      if (offset(total)+j < table.length) {
        value = table[offset(total)+j];

        if (value != null) {
          return value;
        }
      }
    }

    // Non disponibile
    return null;
  }

  public int offset(final int total) {
    // For minRow 10, row 12 maps to index 2.
    return total - ((TableConfig)config).minRow;
  }



  @Override
  public String toString() {
    switch (this.mode) {
      case 1:

        try (Formatter formatter = new Formatter()) {
          int i = 0;
          for (TableEntry e : (TableEntry[]) table) {
            if (e == null) {
              formatter.format("%3d:    |   %n", i++);
            } else {
              formatter.format("%3d: %3d|%3d%n", i++, e.rowNumber, e.value);
            }
          }
          return formatter.toString();
        }

      default:
        return super.toString();

    }

  }

}
