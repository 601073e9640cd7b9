package valratec;

import app.entity.constants.EntityTableKeys;

/**
 * Filter of ValraTecReader: the entity table names to read from zero_clock_entity; null reads every row.
 */
public class ValraTecFilter implements EntityTableKeys {

    public String[] entityTables;
}
