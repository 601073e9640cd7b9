package app.criteria;

/**
 * A filter of item lists (SettingFilter); the query casts it to read its fields.
 */
public interface ItemListSelection {
}
