/*
 * Holds a name, a value, a default value and numeric min, max and step bounds as public fields,
 * all null until set. It implements QuestionColumns to inherit its constants.
 */
package app.value;

import app.database.columns.QuestionColumns;

import java.io.Serializable;

public final class ValueBox implements QuestionColumns {
   public Serializable name;
   public Object value;
   public Object defaultValue;
   public Number min;
   public Number max;
   public Number step;
}
