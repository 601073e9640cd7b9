package entity;

/** What an option binding binds the option to: an item or a category. */
public enum BindingType {
    ITEM,
    CATEGORY
}
